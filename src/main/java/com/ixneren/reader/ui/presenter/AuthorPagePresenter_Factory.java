/*
 * Produces AuthorPagePresenter instances on Dagger's request. get() fetches a BookApi from
 * bookApiProvider, calls the constructor with it, and then lets membersInjector fill the rest of
 * the object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorPagePresenter_Factory implements Factory<AuthorPagePresenter> {
  public final MembersInjector<AuthorPagePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AuthorPagePresenter_Factory(
      MembersInjector<AuthorPagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AuthorPagePresenter get() {
    AuthorPagePresenter instance = new AuthorPagePresenter(bookApiProvider.get());
    // Runs after the constructor, so injected members are not available during construction. Every
    // call returns a freshly built presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthorPagePresenter> create(
      MembersInjector<AuthorPagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Static method that builds the factory from the two providers.
    return new AuthorPagePresenter_Factory(membersInjector, bookApiProvider);
  }
}
