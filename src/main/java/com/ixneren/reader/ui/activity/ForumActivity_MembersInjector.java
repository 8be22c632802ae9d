/*
 * Fills the injectable fields of a ForumActivity for Dagger: injectMembers first runs the
 * BaseFullScreenActivity injector on the same instance, then assigns a presenter taken from the
 * provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.ForumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumActivity_MembersInjector
    implements MembersInjector<ForumActivity> {
  public final MembersInjector<BaseFullScreenActivity> supertypeInjector;
  public final Provider<ForumPresenter> mPresenterProvider;

  public ForumActivity_MembersInjector(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<ForumPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForumActivity> create(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<ForumPresenter> mPresenterProvider) {
    return new ForumActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(ForumActivity instance) {
    // A null instance is rejected before either step runs, so no field on any level of the class
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs before the presenter assignment, so the base-class fields are already set when
    // mPresenter is filled.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
