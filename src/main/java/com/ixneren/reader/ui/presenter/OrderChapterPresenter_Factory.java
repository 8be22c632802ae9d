/*
 * Supplies OrderChapterPresenter objects: each get() call constructs a new presenter with the
 * BookApi from bookApiProvider, then hands it to membersInjector before returning it. create() is
 * a static wrapper around the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChapterPresenter_Factory implements Factory<OrderChapterPresenter> {
  public final MembersInjector<OrderChapterPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public OrderChapterPresenter_Factory(
      MembersInjector<OrderChapterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public OrderChapterPresenter get() {
    OrderChapterPresenter instance = new OrderChapterPresenter(bookApiProvider.get());
    // This runs only after the constructor has passed BookApi up to OrderChapterBasePresenter, so
    // injected members land on a fully constructed object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderChapterPresenter> create(
      MembersInjector<OrderChapterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new OrderChapterPresenter_Factory(membersInjector, bookApiProvider);
  }
}
