/*
 * Supplies ExploreHistoryPresenter objects. Every get() call constructs a new presenter using the
 * BookApi taken from bookApiProvider at that moment, then passes it to membersInjector for member
 * injection before returning it. The static create method only wraps both dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreHistoryPresenter_Factory implements Factory<ExploreHistoryPresenter> {
  public final MembersInjector<ExploreHistoryPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ExploreHistoryPresenter_Factory(
      MembersInjector<ExploreHistoryPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ExploreHistoryPresenter get() {
    ExploreHistoryPresenter presenter = new ExploreHistoryPresenter(bookApiProvider.get());
    // Injecting members needs an instance that already exists, so this call must stay after the
    // constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ExploreHistoryPresenter> create(
      MembersInjector<ExploreHistoryPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ExploreHistoryPresenter_Factory(membersInjector, bookApiProvider);
  }
}
