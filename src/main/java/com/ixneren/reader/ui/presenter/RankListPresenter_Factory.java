/*
 * Makes RankListPresenter objects for dependency injection, building each with a BookApi from
 * bookApiProvider and then completing it through membersInjector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankListPresenter_Factory implements Factory<RankListPresenter> {
  public final MembersInjector<RankListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RankListPresenter_Factory(
      MembersInjector<RankListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RankListPresenter get() {
    // Each call yields a separate presenter; nothing here caches the instance, so two get() calls
    // give two objects.
    RankListPresenter instance = new RankListPresenter(bookApiProvider.get());
    // Member injection follows construction, so injected members are set on an object whose
    // constructor has already run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RankListPresenter> create(
      MembersInjector<RankListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RankListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
