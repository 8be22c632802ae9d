/*
 * Builds FansRanListPresenter instances for Dagger. On each get() call, the BookApi from
 * bookApiProvider goes into the constructor, and membersInjector then completes the object. Each
 * call returns a separate presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FansRanListPresenter_Factory implements Factory<FansRanListPresenter> {
  public final MembersInjector<FansRanListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public FansRanListPresenter_Factory(
      MembersInjector<FansRanListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FansRanListPresenter get() {
    FansRanListPresenter presenter = new FansRanListPresenter(bookApiProvider.get());
    // Runs after the constructor because it can only act on a built object. Omitting it would
    // leave member-injected dependencies empty.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FansRanListPresenter> create(
      MembersInjector<FansRanListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new FansRanListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
