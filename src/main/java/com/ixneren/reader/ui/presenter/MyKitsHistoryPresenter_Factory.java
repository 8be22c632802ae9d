/*
 * Provides MyKitsHistoryPresenter instances to Dagger. get() calls the constructor with a BookApi
 * drawn from the provider, then runs the members injector on the result and returns it. The static
 * create method wraps both collaborators in a new factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyKitsHistoryPresenter_Factory implements Factory<MyKitsHistoryPresenter> {
  public final MembersInjector<MyKitsHistoryPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyKitsHistoryPresenter_Factory(
      MembersInjector<MyKitsHistoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyKitsHistoryPresenter get() {
    // A fresh presenter is created per call, and the provider is queried for BookApi each time.
    MyKitsHistoryPresenter presenter = new MyKitsHistoryPresenter(bookApiProvider.get());
    // The injector runs last so that it acts on the fully built presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyKitsHistoryPresenter> create(
      MembersInjector<MyKitsHistoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyKitsHistoryPresenter_Factory(membersInjector, bookApiProvider);
  }
}
