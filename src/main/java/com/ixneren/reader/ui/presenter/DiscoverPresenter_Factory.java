/*
 * Produces DiscoverPresenter instances. get() passes the BookApi from bookApiProvider to the
 * constructor, then applies membersInjector to the new object. create() is a static shortcut that
 * returns a factory holding both dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  public final MembersInjector<DiscoverPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public DiscoverPresenter_Factory(
      MembersInjector<DiscoverPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverPresenter get() {
    // bookApiProvider is asked again on every get() call. Whether that yields a shared BookApi
    // depends on how its provider is bound.
    DiscoverPresenter presenter = new DiscoverPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DiscoverPresenter> create(
      MembersInjector<DiscoverPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new DiscoverPresenter_Factory(membersInjector, bookApiProvider);
  }
}
