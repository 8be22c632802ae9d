/*
 * Creates AuthorBooksPresenter objects for Dagger. Each get() reads a BookApi from the provider,
 * builds the presenter with it, and applies the members injector before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorBooksPresenter_Factory implements Factory<AuthorBooksPresenter> {
  public final MembersInjector<AuthorBooksPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AuthorBooksPresenter_Factory(
      MembersInjector<AuthorBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AuthorBooksPresenter get() {
    AuthorBooksPresenter instance = new AuthorBooksPresenter(bookApiProvider.get());
    // This injection step comes after construction. Because nothing is stored, two get() calls
    // give two different presenters.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthorBooksPresenter> create(
      MembersInjector<AuthorBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Static factory method that bundles both providers.
    return new AuthorBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
