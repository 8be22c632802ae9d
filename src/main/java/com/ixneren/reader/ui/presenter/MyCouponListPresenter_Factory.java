/*
 * Builds MyCouponListPresenter objects for Dagger. get() constructs the presenter around a BookApi
 * from the provider, then lets the members injector fill the remaining injectable members. create
 * is the static way to build the factory from both parts.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCouponListPresenter_Factory implements Factory<MyCouponListPresenter> {
  public final MembersInjector<MyCouponListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyCouponListPresenter_Factory(
      MembersInjector<MyCouponListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyCouponListPresenter get() {
    // Each get() call produces a distinct presenter, and the BookApi comes from the provider's
    // current result.
    MyCouponListPresenter presenter = new MyCouponListPresenter(bookApiProvider.get());
    // This step needs the instance that the constructor has just returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyCouponListPresenter> create(
      MembersInjector<MyCouponListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyCouponListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
