/*
 * Produces ReaderInterationListPresenter instances. get() asks the BookApi provider for a
 * dependency, constructs the presenter with it, and then lets the members injector fill the
 * remaining injected fields or methods.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderInterationListPresenter_Factory implements Factory<ReaderInterationListPresenter> {
  public final MembersInjector<ReaderInterationListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ReaderInterationListPresenter_Factory(
      MembersInjector<ReaderInterationListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderInterationListPresenter get() {
    ReaderInterationListPresenter instance = new ReaderInterationListPresenter(bookApiProvider.get());
    // This step must follow the constructor call because the injector works on an existing object,
    // and it returns before the instance is handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReaderInterationListPresenter> create(
      MembersInjector<ReaderInterationListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ReaderInterationListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
