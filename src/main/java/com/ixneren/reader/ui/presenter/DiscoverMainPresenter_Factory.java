/*
 * Builds DiscoverMainPresenter objects for Dagger. A call to get() makes a fresh presenter from
 * the provider's BookApi, then lets membersInjector finish wiring it. Nothing is cached here, so
 * every call yields a distinct instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverMainPresenter_Factory implements Factory<DiscoverMainPresenter> {
  public final MembersInjector<DiscoverMainPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public DiscoverMainPresenter_Factory(
      MembersInjector<DiscoverMainPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverMainPresenter get() {
    DiscoverMainPresenter presenter = new DiscoverMainPresenter(bookApiProvider.get());
    // Runs after construction because the injector works on an already built presenter. Reordering
    // these two steps is not possible.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DiscoverMainPresenter> create(
      MembersInjector<DiscoverMainPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new DiscoverMainPresenter_Factory(membersInjector, bookApiProvider);
  }
}
