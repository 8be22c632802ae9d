/*
 * Injects UserPageActivity's dependencies for Dagger. injectMembers first runs the injector for
 * the BaseRVActivity<Comment> supertype, then assigns mPresenter from the presenter provider.
 * create is a static factory that wraps both dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.presenter.UserPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPageActivity_MembersInjector implements MembersInjector<UserPageActivity> {
  public final MembersInjector<BaseRVActivity<Comment>> supertypeInjector;
  public final Provider<UserPagePresenter> mPresenterProvider;

  public UserPageActivity_MembersInjector(
      MembersInjector<BaseRVActivity<Comment>> supertypeInjector,
      Provider<UserPagePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserPageActivity instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection, so the provider decides whether the presenter is new or
    // shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserPageActivity> create(
      MembersInjector<BaseRVActivity<Comment>> supertypeInjector,
      Provider<UserPagePresenter> mPresenterProvider) {
    return new UserPageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
