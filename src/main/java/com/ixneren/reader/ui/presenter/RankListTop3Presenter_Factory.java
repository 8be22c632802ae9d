/*
 * Supplies RankListTop3Presenter instances: the constructor receives a BookApi from
 * bookApiProvider, and membersInjector then completes the object before get() returns it; create()
 * wraps both dependencies into a factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankListTop3Presenter_Factory implements Factory<RankListTop3Presenter> {
  public final MembersInjector<RankListTop3Presenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RankListTop3Presenter_Factory(
      MembersInjector<RankListTop3Presenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RankListTop3Presenter get() {
    // The BookApi is fetched here rather than when the factory is built, so the provider is
    // consulted once per presenter.
    RankListTop3Presenter instance =
        new RankListTop3Presenter(bookApiProvider.get());
    // Must follow construction because injectMembers works on an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RankListTop3Presenter> create(
      MembersInjector<RankListTop3Presenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RankListTop3Presenter_Factory(membersInjector, bookApiProvider);
  }
}
