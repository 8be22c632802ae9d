/*
 * Supplies MyMessageDetailPresenter objects to Dagger. get() constructs the presenter with a
 * BookApi from the stored provider, then lets the members injector complete it before it is
 * returned. The static create method bundles the injector and provider into a new factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyMessageDetailPresenter_Factory implements Factory<MyMessageDetailPresenter> {
  public final MembersInjector<MyMessageDetailPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyMessageDetailPresenter_Factory(
      MembersInjector<MyMessageDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyMessageDetailPresenter get() {
    // A new presenter is built on each call, and BookApi comes from whatever the provider returns
    // at that moment.
    MyMessageDetailPresenter presenter = new MyMessageDetailPresenter(bookApiProvider.get());
    // The injector only acts on an instance that already exists, so this line stays after the
    // constructor call.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyMessageDetailPresenter> create(
      MembersInjector<MyMessageDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyMessageDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
