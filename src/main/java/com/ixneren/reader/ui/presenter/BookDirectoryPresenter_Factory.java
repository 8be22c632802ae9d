/*
 * Builds generic BookDirectoryPresenter instances for Dagger. Each get() constructs a presenter
 * with a BookApi from bookApiProvider, then lets membersInjector finish injection, and returns a
 * new object every time.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BookDirectoryContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * T is only passed through, so this factory works for any view type that extends
 * BookDirectoryContract.View.
 */
public final class BookDirectoryPresenter_Factory<T extends BookDirectoryContract.View> implements Factory<BookDirectoryPresenter<T>> {
  public final MembersInjector<BookDirectoryPresenter<T>> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookDirectoryPresenter_Factory(
      MembersInjector<BookDirectoryPresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookDirectoryPresenter<T> get() {
    // The provider is called on every get(), so each presenter receives whatever BookApi the
    // provider returns at that moment.
    BookDirectoryPresenter<T> presenter = new BookDirectoryPresenter<T>(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static helper that keeps the caller's view type parameter when creating the factory.
   */
  public static <T extends BookDirectoryContract.View> Factory<BookDirectoryPresenter<T>> create(
      MembersInjector<BookDirectoryPresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {    
    return new BookDirectoryPresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
