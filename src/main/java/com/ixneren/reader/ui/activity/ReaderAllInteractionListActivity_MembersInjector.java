/*
 * Injects ReaderAllInteractionListActivity. injectMembers rejects null and lets the injector for
 * BaseRVActivity<ReaderPageData.Content> fill the base-class members. It then sets mPresenter from
 * the ReaderInterationListPresenter provider. create builds the injector from the same two
 * dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderAllInteractionListActivity_MembersInjector
    implements MembersInjector<ReaderAllInteractionListActivity> {
  /**
   * This field is typed on the generic base with ReaderPageData.Content, the item type the
   * activity declares, so the base injector accepts this instance.
   */
  public final MembersInjector<BaseRVActivity<ReaderPageData.Content>> supertypeInjector;
  public final Provider<ReaderInterationListPresenter> mPresenterProvider;

  public ReaderAllInteractionListActivity_MembersInjector(
      MembersInjector<BaseRVActivity<ReaderPageData.Content>> supertypeInjector,
      Provider<ReaderInterationListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReaderAllInteractionListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first, so BaseRVActivity's state is set before the subclass
    // presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ReaderAllInteractionListActivity> create(
      MembersInjector<BaseRVActivity<ReaderPageData.Content>> supertypeInjector,
      Provider<ReaderInterationListPresenter> mPresenterProvider) {
    return new ReaderAllInteractionListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
