/*
 * Creates MyLotteryListPresenter instances for Dagger. get() passes a BookApi from the provider
 * into the presenter's constructor, then runs the members injector on the new object and returns
 * it. The static create method builds the factory from those two dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLotteryListPresenter_Factory implements Factory<MyLotteryListPresenter> {
  public final MembersInjector<MyLotteryListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyLotteryListPresenter_Factory(
      MembersInjector<MyLotteryListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyLotteryListPresenter get() {
    // Every get() makes a separate presenter, and the provider supplies the BookApi anew on each
    // call.
    MyLotteryListPresenter presenter = new MyLotteryListPresenter(bookApiProvider.get());
    // Injection follows construction so that it sees the finished instance.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyLotteryListPresenter> create(
      MembersInjector<MyLotteryListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyLotteryListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
