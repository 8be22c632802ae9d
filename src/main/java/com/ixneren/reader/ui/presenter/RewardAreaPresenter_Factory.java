/*
 * Produces RewardAreaPresenter instances. On every get() it constructs the presenter with a
 * provided BookApi, runs the members injector on it, and returns the new object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardAreaPresenter_Factory implements Factory<RewardAreaPresenter> {
  public final MembersInjector<RewardAreaPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RewardAreaPresenter_Factory(
      MembersInjector<RewardAreaPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RewardAreaPresenter get() {
    RewardAreaPresenter instance = new RewardAreaPresenter(bookApiProvider.get());
    // The order matters: the object must exist before its injectable members can be set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory that returns a new instance holding the same two dependencies as the
   * constructor.
   */
  public static Factory<RewardAreaPresenter> create(
      MembersInjector<RewardAreaPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RewardAreaPresenter_Factory(membersInjector, bookApiProvider);
  }
}
