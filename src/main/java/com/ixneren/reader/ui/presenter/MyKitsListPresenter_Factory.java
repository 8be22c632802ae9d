/*
 * Produces MyKitsListPresenter objects for Dagger. get() builds the presenter from the BookApi
 * that the provider returns, then applies the members injector before handing the presenter out.
 * create is a static shortcut that builds the factory from the injector and provider.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyKitsListPresenter_Factory implements Factory<MyKitsListPresenter> {
  public final MembersInjector<MyKitsListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyKitsListPresenter_Factory(
      MembersInjector<MyKitsListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyKitsListPresenter get() {
    // Each call yields a new instance, and the BookApi is looked up from the provider each time.
    MyKitsListPresenter presenter = new MyKitsListPresenter(bookApiProvider.get());
    // This must come after construction, because the injector needs an existing object to work on.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyKitsListPresenter> create(
      MembersInjector<MyKitsListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyKitsListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
