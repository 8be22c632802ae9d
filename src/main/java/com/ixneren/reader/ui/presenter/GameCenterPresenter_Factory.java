/*
 * Supplies GameCenterPresenter objects to Dagger by pairing constructor injection of a BookApi
 * with a later members-injection pass. The two fields are set once and reused by every get() call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameCenterPresenter_Factory implements Factory<GameCenterPresenter> {
  public final MembersInjector<GameCenterPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public GameCenterPresenter_Factory(
      MembersInjector<GameCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public GameCenterPresenter get() {
    GameCenterPresenter instance = new GameCenterPresenter(bookApiProvider.get());
    // Fills the @Inject fields or methods that the constructor does not cover; skipping this step
    // would leave those members unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameCenterPresenter> create(
      MembersInjector<GameCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new GameCenterPresenter_Factory(membersInjector, bookApiProvider);
  }
}
