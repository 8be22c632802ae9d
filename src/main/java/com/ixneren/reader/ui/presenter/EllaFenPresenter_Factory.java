/*
 * Builds an EllaFenPresenter on every get: the constructor receives a BookApi from the provider,
 * then the members injector fills the remaining injectable members. Each call yields a new
 * presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EllaFenPresenter_Factory implements Factory<EllaFenPresenter> {
  public final MembersInjector<EllaFenPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public EllaFenPresenter_Factory(
      MembersInjector<EllaFenPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public EllaFenPresenter get() {
    // The BookApi is read from the provider at call time, not when this factory is created.
    EllaFenPresenter presenter = new EllaFenPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<EllaFenPresenter> create(
      MembersInjector<EllaFenPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new EllaFenPresenter_Factory(membersInjector, bookApiProvider);
  }
}
