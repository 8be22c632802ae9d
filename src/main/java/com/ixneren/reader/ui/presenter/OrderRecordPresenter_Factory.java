/*
 * Creates OrderRecordPresenter objects: get() calls the constructor with a BookApi obtained from
 * bookApiProvider, applies membersInjector to the new instance, and returns it. create() is a
 * static wrapper around the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRecordPresenter_Factory implements Factory<OrderRecordPresenter> {
  public final MembersInjector<OrderRecordPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public OrderRecordPresenter_Factory(
      MembersInjector<OrderRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public OrderRecordPresenter get() {
    // A new presenter is built on every call, so each caller gets its own instance and no state is
    // shared here.
    OrderRecordPresenter instance = new OrderRecordPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderRecordPresenter> create(
      MembersInjector<OrderRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new OrderRecordPresenter_Factory(membersInjector, bookApiProvider);
  }
}
