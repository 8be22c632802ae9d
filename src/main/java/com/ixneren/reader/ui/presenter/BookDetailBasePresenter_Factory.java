/*
 * Builds BookDetailBasePresenter instances for Dagger. Each get() call constructs a new presenter
 * with a BookApi taken from bookApiProvider, then hands it to membersInjector, so field and method
 * injection always follow construction.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BookDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type parameter T is carried through unchanged, so one factory can serve any view type that
 * extends BookDetailContract.View.
 */
public final class BookDetailBasePresenter_Factory<T extends BookDetailContract.View> implements Factory<BookDetailBasePresenter<T>> {
  public final MembersInjector<BookDetailBasePresenter<T>> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookDetailBasePresenter_Factory(
      MembersInjector<BookDetailBasePresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookDetailBasePresenter<T> get() {
    // Each call produces a new presenter and asks the provider for its BookApi again; no instance
    // is kept.
    BookDetailBasePresenter<T> presenter = new BookDetailBasePresenter<T>(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static shortcut for the constructor that keeps the caller's view type parameter.
   */
  public static <T extends BookDetailContract.View> Factory<BookDetailBasePresenter<T>> create(
      MembersInjector<BookDetailBasePresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {    
    return new BookDetailBasePresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
