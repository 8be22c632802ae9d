/*
 * Creates RewardRankPresenter objects on request. get() pulls a BookApi from its provider, builds
 * the presenter with it, and lets the members injector finish setting it up.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardRankPresenter_Factory implements Factory<RewardRankPresenter> {
  public final MembersInjector<RewardRankPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RewardRankPresenter_Factory(
      MembersInjector<RewardRankPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RewardRankPresenter get() {
    RewardRankPresenter presenter = new RewardRankPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Wraps the two dependencies in a new factory. The factory holds no other state, so each get()
   * still yields a separate presenter.
   */
  public static Factory<RewardRankPresenter> create(
      MembersInjector<RewardRankPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RewardRankPresenter_Factory(membersInjector, bookApiProvider);
  }
}
