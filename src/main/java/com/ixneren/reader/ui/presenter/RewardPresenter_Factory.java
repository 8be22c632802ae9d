/*
 * Supplies a new RewardPresenter on every get() call. The presenter is built with a BookApi drawn
 * from the provider and then passed through the members injector for any remaining injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardPresenter_Factory implements Factory<RewardPresenter> {
  public final MembersInjector<RewardPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RewardPresenter_Factory(
      MembersInjector<RewardPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RewardPresenter get() {
    RewardPresenter presenter = new RewardPresenter(bookApiProvider.get());
    // This runs after the constructor, so injected members are set on the built object before it
    // is returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RewardPresenter> create(
      MembersInjector<RewardPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RewardPresenter_Factory(membersInjector, bookApiProvider);
  }
}
