/*
 * Fills the injected fields of CreatePostActivity for Dagger: BaseActivity's members are injected
 * first through the supertype injector, then mPresenter is taken from its provider. create is the
 * factory that wires in the two dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.CreatePostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePostActivity_MembersInjector implements MembersInjector<CreatePostActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<CreatePostPresenter> mPresenterProvider;

  public CreatePostActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CreatePostPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreatePostActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CreatePostPresenter> mPresenterProvider) {
    return new CreatePostActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(CreatePostActivity instance) {
    // A null activity is rejected with an explicit message before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first, so BaseActivity's fields are already set when mPresenter
    // is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
