/*
 * Makes AutoSubscribeListPresenter instances through Dagger's Factory contract. get() asks
 * bookApiProvider for a BookApi, constructs the presenter with it, and then runs membersInjector
 * on the result.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoSubscribeListPresenter_Factory implements Factory<AutoSubscribeListPresenter> {
  public final MembersInjector<AutoSubscribeListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AutoSubscribeListPresenter_Factory(
      MembersInjector<AutoSubscribeListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AutoSubscribeListPresenter get() {
    AutoSubscribeListPresenter instance = new AutoSubscribeListPresenter(bookApiProvider.get());
    // Injection happens only after the constructor returns. Since the factory keeps no instance,
    // each get() hands out a new presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AutoSubscribeListPresenter> create(
      MembersInjector<AutoSubscribeListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    // Static method that creates the factory around both given providers.
    return new AutoSubscribeListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
