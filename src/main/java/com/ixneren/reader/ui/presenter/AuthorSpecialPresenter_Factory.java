/*
 * Provides AuthorSpecialPresenter for Dagger. On each get() a BookApi comes from its provider and
 * is passed to the constructor, and the new presenter then goes through membersInjector before it
 * is returned.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorSpecialPresenter_Factory implements Factory<AuthorSpecialPresenter> {
  public final MembersInjector<AuthorSpecialPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AuthorSpecialPresenter_Factory(
      MembersInjector<AuthorSpecialPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AuthorSpecialPresenter get() {
    AuthorSpecialPresenter instance = new AuthorSpecialPresenter(bookApiProvider.get());
    // Members injection follows construction. Instances are not reused, so repeated get() calls
    // create new presenters.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthorSpecialPresenter> create(
      MembersInjector<AuthorSpecialPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Static creator that stores both providers in a new factory.
    return new AuthorSpecialPresenter_Factory(membersInjector, bookApiProvider);
  }
}
