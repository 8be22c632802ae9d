/*
 * Dagger member injector for UserSignModule. It first runs the BaseModule injector on the
 * instance, then assigns mPresenter from its provider. create is the factory that wires both
 * dependencies together.
 */
package com.ixneren.reader.ui.fragment.module;

import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSignModule_MembersInjector implements MembersInjector<UserSignModule> {
  public final MembersInjector<BaseModule> supertypeInjector;
  public final Provider<UserSignModulePresenter> mPresenterProvider;

  public UserSignModule_MembersInjector(
      MembersInjector<BaseModule> supertypeInjector,
      Provider<UserSignModulePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserSignModule instance) {
    // Rejects a null instance before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field, so BaseModule state is
    // already set when mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, and the provider decides which presenter instance is
    // returned.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserSignModule> create(
      MembersInjector<BaseModule> supertypeInjector,
      Provider<UserSignModulePresenter> mPresenterProvider) {
    return new UserSignModule_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
