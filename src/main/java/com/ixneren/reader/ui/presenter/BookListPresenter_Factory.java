/*
 * Produces BookListPresenter objects. The provider and injector are held from construction, and
 * each get call fetches a BookApi, builds a new presenter around it, injects its members and
 * returns it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookListPresenter_Factory implements Factory<BookListPresenter> {
  public final MembersInjector<BookListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookListPresenter_Factory(
      MembersInjector<BookListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookListPresenter get() {
    // Calling the provider here, not in the constructor, means each presenter receives whatever
    // BookApi the provider yields at that moment.
    BookListPresenter instance = new BookListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookListPresenter> create(
      MembersInjector<BookListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
