/*
 * Dagger members injector for the password-change screen. It first runs the injector of the shared
 * base activity, then sets the presenter field from its provider. create is the factory that pairs
 * the two dependencies.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPswdChangeActivity_MembersInjector implements MembersInjector<ForgetPswdChangeActivity> {
  public final MembersInjector<ForgetPaswdAndRegistBaseActivity> supertypeInjector;
  public final Provider<ForgetPswdChangePresenter> presenterProvider;

  public ForgetPswdChangeActivity_MembersInjector(
      MembersInjector<ForgetPaswdAndRegistBaseActivity> supertypeInjector,
      Provider<ForgetPswdChangePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgetPswdChangeActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then the field declared on the subclass.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; the provider's scope decides whether the presenter is
    // new or shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ForgetPswdChangeActivity> create(
      MembersInjector<ForgetPaswdAndRegistBaseActivity> supertypeInjector,
      Provider<ForgetPswdChangePresenter> presenterProvider) {
    return new ForgetPswdChangeActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
