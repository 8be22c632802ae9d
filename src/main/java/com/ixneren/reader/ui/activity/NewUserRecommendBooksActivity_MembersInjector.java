/*
 * Injects a NewUserRecommendBooksActivity. BaseActivity's members go in through the supertype
 * injector, then mPresenter gets a NewUserRecommendBooksPresenter from the provider. create is the
 * static factory for the two dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserRecommendBooksActivity_MembersInjector implements MembersInjector<NewUserRecommendBooksActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<NewUserRecommendBooksPresenter> mPresenterProvider;

  public NewUserRecommendBooksActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewUserRecommendBooksPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewUserRecommendBooksActivity instance) {
    // A null instance throws NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so base members are set before the presenter.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewUserRecommendBooksActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewUserRecommendBooksPresenter> mPresenterProvider) {
    return new NewUserRecommendBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
