/*
 * Builds RankingListPresenter objects: get() constructs each one around a BookApi taken from
 * bookApiProvider, then runs membersInjector over it and returns a new presenter per call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankingListPresenter_Factory implements Factory<RankingListPresenter> {
  public final MembersInjector<RankingListPresenter> membersInjector;

  /**
   * Kept as a provider rather than resolved up front, so a BookApi is looked up each time a
   * presenter is built.
   */
  public final Provider<BookApi> bookApiProvider;

  public RankingListPresenter_Factory(
      MembersInjector<RankingListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RankingListPresenter get() {
    RankingListPresenter instance =
        new RankingListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static way to obtain the factory; it passes both arguments straight to the constructor.
   */
  public static Factory<RankingListPresenter> create(
      MembersInjector<RankingListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RankingListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
