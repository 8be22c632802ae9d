/*
 * Builds FreeChannelPresenter instances for Dagger: get() constructs one with a BookApi taken from
 * the provider, then hands it to the members injector. create() is the static entry point that
 * wires both dependencies into a factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeChannelPresenter_Factory implements Factory<FreeChannelPresenter> {
  public final MembersInjector<FreeChannelPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public FreeChannelPresenter_Factory(
      MembersInjector<FreeChannelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FreeChannelPresenter get() {
    // Asks the provider for a BookApi on every call and caches nothing, so each get() returns a
    // new presenter.
    FreeChannelPresenter instance = new FreeChannelPresenter(bookApiProvider.get());
    // Runs after construction because members injection needs an object that already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FreeChannelPresenter> create(
      MembersInjector<FreeChannelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FreeChannelPresenter_Factory(membersInjector, bookApiProvider);
  }
}
