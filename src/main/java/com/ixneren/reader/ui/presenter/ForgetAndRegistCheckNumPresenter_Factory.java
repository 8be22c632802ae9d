/*
 * Builds the presenter for the phone-number step of password reset and registration. Each get
 * constructs a ForgetAndRegistCheckNumPresenter with a BookApi from the provider, which the
 * constructor passes on to GetCodePresenter, and then runs the members injector on it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetAndRegistCheckNumPresenter_Factory implements Factory<ForgetAndRegistCheckNumPresenter> {
  public final MembersInjector<ForgetAndRegistCheckNumPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ForgetAndRegistCheckNumPresenter_Factory(
      MembersInjector<ForgetAndRegistCheckNumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForgetAndRegistCheckNumPresenter get() {
    // A new presenter each call; only the BookApi can be shared, depending on its provider.
    ForgetAndRegistCheckNumPresenter presenter = new ForgetAndRegistCheckNumPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<ForgetAndRegistCheckNumPresenter> create(
      MembersInjector<ForgetAndRegistCheckNumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForgetAndRegistCheckNumPresenter_Factory(membersInjector, bookApiProvider);
  }
}
