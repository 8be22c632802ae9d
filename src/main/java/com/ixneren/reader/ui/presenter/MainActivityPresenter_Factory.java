/*
 * Dagger Factory for MainActivityPresenter. It builds the presenter with a BookApi taken from the
 * provider and then hands the new instance to the members injector, in that order, before
 * returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  public final MembersInjector<MainActivityPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MainActivityPresenter_Factory(
      MembersInjector<MainActivityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * Each call creates a fresh presenter and asks the provider for a BookApi again. No instance is
   * kept between calls.
   */
  @Override
  public MainActivityPresenter get() {
    MainActivityPresenter instance = new MainActivityPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainActivityPresenter> create(
      MembersInjector<MainActivityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MainActivityPresenter_Factory(membersInjector, bookApiProvider);
  }
}
