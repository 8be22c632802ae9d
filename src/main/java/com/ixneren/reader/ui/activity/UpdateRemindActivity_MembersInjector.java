/*
 * Injects an UpdateRemindActivity: the injector of BaseRVActivity<UpdateRemindBooks.BookInfo> sets
 * the inherited members, then mPresenter is assigned from the UpdateRemindPresenter provider. The
 * static create method and the constructor build the same object.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateRemindActivity_MembersInjector implements MembersInjector<UpdateRemindActivity> {
  public final MembersInjector<BaseRVActivity<UpdateRemindBooks.BookInfo>> supertypeInjector;
  public final Provider<UpdateRemindPresenter> mPresenterProvider;

  public UpdateRemindActivity_MembersInjector(
      MembersInjector<BaseRVActivity<UpdateRemindBooks.BookInfo>> supertypeInjector,
      Provider<UpdateRemindPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UpdateRemindActivity instance) {
    // Null is refused with a NullPointerException before any field is written, so neither injector
    // sees a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, not once at construction.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UpdateRemindActivity> create(
      MembersInjector<BaseRVActivity<UpdateRemindBooks.BookInfo>> supertypeInjector,
      Provider<UpdateRemindPresenter> mPresenterProvider) {
    return new UpdateRemindActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
