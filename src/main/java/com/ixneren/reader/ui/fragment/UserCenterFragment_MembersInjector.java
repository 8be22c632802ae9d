/*
 * Supplies a UserCenterFragment's dependencies for Dagger: the BaseFragment members go through the
 * supertype injector first, then mPresenter is filled from its provider.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFragment_MembersInjector implements MembersInjector<UserCenterFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<UserCenterPresenter> mPresenterProvider;

  public UserCenterFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserCenterPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserCenterPresenter> mPresenterProvider) {
    return new UserCenterFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  /**
   * A null instance is rejected before either step runs, so nothing is injected at all.
   */
  @Override
  public void injectMembers(UserCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; whether each fragment gets a shared or a new presenter
    // depends on how the provider's binding is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }
}
