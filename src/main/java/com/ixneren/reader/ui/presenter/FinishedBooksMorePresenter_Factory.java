/*
 * Makes a FinishedBooksMorePresenter per get. The constructor takes a BookApi from
 * bookApiProvider, and membersInjector then injects the presenter's members. No instance is held
 * by the factory, so two requests give two separate presenters.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishedBooksMorePresenter_Factory implements Factory<FinishedBooksMorePresenter> {
  public final MembersInjector<FinishedBooksMorePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public FinishedBooksMorePresenter_Factory(
      MembersInjector<FinishedBooksMorePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FinishedBooksMorePresenter get() {
    // The presenter is always new; the BookApi may be shared if its provider returns one instance.
    FinishedBooksMorePresenter presenter = new FinishedBooksMorePresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static form of the constructor, returning the Factory type.
   */
  public static Factory<FinishedBooksMorePresenter> create(
      MembersInjector<FinishedBooksMorePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FinishedBooksMorePresenter_Factory(membersInjector, bookApiProvider);
  }
}
