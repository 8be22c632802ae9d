/*
 * Creates RechargePresenter instances for injection. The BookApi comes from the provider on every
 * get(), goes through the constructor into BasePayPresenter, and member injection then finishes
 * the object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  public final MembersInjector<RechargePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RechargePresenter_Factory(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RechargePresenter get() {
    RechargePresenter instance = new RechargePresenter(bookApiProvider.get());
    // Runs after construction, so the base class's constructor sees only the BookApi and none of
    // the member-injected values.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RechargePresenter_Factory(membersInjector, bookApiProvider);
  }
}
