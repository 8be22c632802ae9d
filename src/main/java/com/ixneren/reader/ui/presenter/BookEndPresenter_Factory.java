/*
 * Builds a new BookEndPresenter on every get call. It pulls a BookApi from the stored provider,
 * hands it to the constructor, then lets the members injector fill the rest before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookEndPresenter_Factory implements Factory<BookEndPresenter> {
  public final MembersInjector<BookEndPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookEndPresenter_Factory(
      MembersInjector<BookEndPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookEndPresenter get() {
    BookEndPresenter instance = new BookEndPresenter(bookApiProvider.get());
    // Injection runs after the constructor, so anything the injector sets is still unset while the
    // constructor body executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookEndPresenter> create(
      MembersInjector<BookEndPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookEndPresenter_Factory(membersInjector, bookApiProvider);
  }
}
