/*
 * Builds MyMessagePresenter instances for Dagger. get() constructs the presenter from the BookApi
 * the provider returns, then applies the members injector to it. create is the static entry point
 * that pairs those two collaborators in a factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyMessagePresenter_Factory implements Factory<MyMessagePresenter> {
  public final MembersInjector<MyMessagePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyMessagePresenter_Factory(
      MembersInjector<MyMessagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyMessagePresenter get() {
    // Each call returns a different presenter, and the provider is asked for BookApi every time.
    MyMessagePresenter presenter = new MyMessagePresenter(bookApiProvider.get());
    // Runs after construction because it needs the new presenter object.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyMessagePresenter> create(
      MembersInjector<MyMessagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyMessagePresenter_Factory(membersInjector, bookApiProvider);
  }
}
