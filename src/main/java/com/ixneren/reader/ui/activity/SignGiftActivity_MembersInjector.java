/*
 * Fills SignGiftActivity's injected members in a fixed order: the BaseActivity injector first,
 * then the sign presenter field. It works like the sign details injector, but its supertype is
 * BaseActivity rather than the full-screen base class.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.UserSignPresnter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignGiftActivity_MembersInjector implements MembersInjector<SignGiftActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<UserSignPresnter> userSignPresnterProvider;

  public SignGiftActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UserSignPresnter> userSignPresnterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userSignPresnterProvider = userSignPresnterProvider;
  }

  @Override
  public void injectMembers(SignGiftActivity instance) {
    // A null instance is rejected at once with a NullPointerException and its message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited BaseActivity members are injected first, and only then is the subclass
    // presenter field set.
    supertypeInjector.injectMembers(instance);
    instance.userSignPresnter = userSignPresnterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<SignGiftActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UserSignPresnter> userSignPresnterProvider) {
    return new SignGiftActivity_MembersInjector(supertypeInjector, userSignPresnterProvider);
  }
}
