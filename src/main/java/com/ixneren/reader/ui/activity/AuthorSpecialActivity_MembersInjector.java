/*
 * Fills the injected members of an AuthorSpecialActivity for Dagger. The injector for
 * BaseRVActivity, typed to AuthorSpecialResult.DataBean, sets the inherited fields first, and then
 * mPresenter is taken from its provider. create is a static factory that builds the same injector
 * as the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorSpecialActivity_MembersInjector implements MembersInjector<AuthorSpecialActivity> {
  public final MembersInjector<BaseRVActivity<AuthorSpecialResult.DataBean>> supertypeInjector;
  public final Provider<AuthorSpecialPresenter> mPresenterProvider;

  public AuthorSpecialActivity_MembersInjector(
      MembersInjector<BaseRVActivity<AuthorSpecialResult.DataBean>> supertypeInjector,
      Provider<AuthorSpecialPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthorSpecialActivity> create(
      MembersInjector<BaseRVActivity<AuthorSpecialResult.DataBean>> supertypeInjector,
      Provider<AuthorSpecialPresenter> mPresenterProvider) {
      return new AuthorSpecialActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthorSpecialActivity instance) {
    // A null activity is rejected before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are injected first, and the presenter is assigned only afterward.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

}
