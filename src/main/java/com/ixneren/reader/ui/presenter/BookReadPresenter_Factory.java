/*
 * Creates BookReadPresenter objects for Dagger by combining constructor injection of a BookApi
 * with member injection. get performs both steps in that order and returns a new presenter per
 * call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookReadPresenter_Factory implements Factory<BookReadPresenter> {
  public final MembersInjector<BookReadPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookReadPresenter_Factory(
      MembersInjector<BookReadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookReadPresenter get() {
    BookReadPresenter instance = new BookReadPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. It performs no checks, so null arguments
   * only surface when get is called.
   */
  public static Factory<BookReadPresenter> create(
      MembersInjector<BookReadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookReadPresenter_Factory(membersInjector, bookApiProvider);
  }
}
