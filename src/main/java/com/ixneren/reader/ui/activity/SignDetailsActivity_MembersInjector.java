/*
 * Fills SignDetailsActivity's injected members: it runs the BaseFullScreenActivity injector for
 * the inherited fields first, then sets the sign presenter from its provider. Instances come from
 * create or the constructor, with both dependencies fixed once.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.UserSignPresnter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignDetailsActivity_MembersInjector implements MembersInjector<SignDetailsActivity> {
  public final MembersInjector<BaseFullScreenActivity> supertypeInjector;
  public final Provider<UserSignPresnter> userSignPresnterProvider;

  public SignDetailsActivity_MembersInjector(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<UserSignPresnter> userSignPresnterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userSignPresnterProvider = userSignPresnterProvider;
  }

  @Override
  public void injectMembers(SignDetailsActivity instance) {
    // Fails fast on a null activity instead of reaching the supertype injector with nothing to
    // fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own field, so everything inherited is in
    // place by the time the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.userSignPresnter = userSignPresnterProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<SignDetailsActivity> create(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<UserSignPresnter> userSignPresnterProvider) {
    return new SignDetailsActivity_MembersInjector(supertypeInjector, userSignPresnterProvider);
  }
}
