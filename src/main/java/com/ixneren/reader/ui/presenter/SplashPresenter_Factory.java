/*
 * Produces SplashPresenter objects for Dagger. The constructor receives the BookApi from
 * bookApiProvider, and membersInjector then runs on the finished object, so construction always
 * comes first and member injection second.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  public final MembersInjector<SplashPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SplashPresenter get() {
    // Every get() call creates a new presenter and does a new provider lookup; no instance is
    // reused.
    SplashPresenter instance = new SplashPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new SplashPresenter_Factory(membersInjector, bookApiProvider);
  }
}
