/*
 * Creates a FinishedBooksPresenter each time get runs. A BookApi from the provider goes into the
 * constructor, and the members injector finishes the object before it is returned, so callers only
 * ever see a fully injected presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishedBooksPresenter_Factory implements Factory<FinishedBooksPresenter> {
  public final MembersInjector<FinishedBooksPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public FinishedBooksPresenter_Factory(
      MembersInjector<FinishedBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FinishedBooksPresenter get() {
    // The provider is asked on each call, so the BookApi is resolved at that moment.
    FinishedBooksPresenter presenter = new FinishedBooksPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<FinishedBooksPresenter> create(
      MembersInjector<FinishedBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FinishedBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
