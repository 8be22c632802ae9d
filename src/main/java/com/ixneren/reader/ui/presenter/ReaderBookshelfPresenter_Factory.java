/*
 * Supplies ReaderBookshelfPresenter instances. On each request it builds the presenter with a
 * BookApi from the provider and then completes its injected members.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderBookshelfPresenter_Factory implements Factory<ReaderBookshelfPresenter> {
  public final MembersInjector<ReaderBookshelfPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ReaderBookshelfPresenter_Factory(
      MembersInjector<ReaderBookshelfPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderBookshelfPresenter get() {
    // A fresh presenter is built on every call. Nothing here caches it, so any sharing of one
    // instance has to come from whatever wraps this factory.
    ReaderBookshelfPresenter instance = new ReaderBookshelfPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReaderBookshelfPresenter> create(
      MembersInjector<ReaderBookshelfPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ReaderBookshelfPresenter_Factory(membersInjector, bookApiProvider);
  }
}
