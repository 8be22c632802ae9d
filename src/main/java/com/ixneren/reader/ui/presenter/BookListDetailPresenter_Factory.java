/*
 * Supplies BookListDetailPresenter objects to Dagger. create only wraps the two arguments; the
 * real work happens on each get call, which fetches a BookApi, constructs a fresh presenter with
 * it and then runs member injection on that instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookListDetailPresenter_Factory implements Factory<BookListDetailPresenter> {
  public final MembersInjector<BookListDetailPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookListDetailPresenter_Factory(
      MembersInjector<BookListDetailPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookListDetailPresenter get() {
    BookListDetailPresenter instance = new BookListDetailPresenter(bookApiProvider.get());
    // This must follow construction, since the injector needs an existing instance, so constructor
    // code cannot rely on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookListDetailPresenter> create(
      MembersInjector<BookListDetailPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new BookListDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
