package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BookDetailPresenter instances for Dagger. get() first constructs the presenter with a
 * BookApi from the provider and then runs membersInjector on it, returning a new object on every
 * call.
 */
public final class BookDetailPresenter_Factory implements Factory<BookDetailPresenter> {
  public final MembersInjector<BookDetailPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookDetailPresenter_Factory(
      MembersInjector<BookDetailPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookDetailPresenter get() {
    // The BookApi is fetched when get() runs, not when the factory is created.
    BookDetailPresenter presenter = new BookDetailPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static creation helper that wraps the two dependencies in a new factory.
   */
  public static Factory<BookDetailPresenter> create(
      MembersInjector<BookDetailPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {    
    return new BookDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
