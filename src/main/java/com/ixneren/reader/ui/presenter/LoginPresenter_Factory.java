/*
 * Dagger Factory for LoginPresenter. Each get call builds a new presenter from the provider's
 * current BookApi and then runs the members injector on it, so constructor injection comes before
 * member injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  public final MembersInjector<LoginPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * Nothing is cached here, so two calls return two separate presenters.
   */
  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new LoginPresenter_Factory(membersInjector, bookApiProvider);
  }
}
