/*
 * Provides ReaderPagePresenter objects. Each get() builds one from a provided BookApi and then
 * applies member injection, returning a separate instance per call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderPagePresenter_Factory implements Factory<ReaderPagePresenter> {
  public final MembersInjector<ReaderPagePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ReaderPagePresenter_Factory(
      MembersInjector<ReaderPagePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderPagePresenter get() {
    // The provider is called here, on each request, rather than once in the factory constructor.
    ReaderPagePresenter instance = new ReaderPagePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReaderPagePresenter> create(
      MembersInjector<ReaderPagePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ReaderPagePresenter_Factory(membersInjector, bookApiProvider);
  }
}
