/*
 * Dagger Factory for ManageBookshelfPresenter. get constructs the presenter with the provider's
 * BookApi, then applies the members injector, so the presenter is fully injected before any caller
 * receives it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageBookshelfPresenter_Factory
    implements Factory<ManageBookshelfPresenter> {
  public final MembersInjector<ManageBookshelfPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ManageBookshelfPresenter_Factory(
      MembersInjector<ManageBookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * No caching is done here, so every call yields a new presenter and calls bookApiProvider.get
   * again.
   */
  @Override
  public ManageBookshelfPresenter get() {
    ManageBookshelfPresenter instance = new ManageBookshelfPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ManageBookshelfPresenter> create(
      MembersInjector<ManageBookshelfPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ManageBookshelfPresenter_Factory(membersInjector, bookApiProvider);
  }
}
