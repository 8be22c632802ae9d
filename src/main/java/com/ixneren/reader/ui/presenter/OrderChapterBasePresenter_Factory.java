/*
 * Creates OrderChapterBasePresenter objects for any view type T bounded by
 * OrderChapterContract.View. get() builds the presenter from a BookApi supplied by the provider,
 * then passes it through the members injector. T only shapes the static types, so the same
 * construction steps apply for every T.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.OrderChapterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChapterBasePresenter_Factory<T extends OrderChapterContract.View>
    implements Factory<OrderChapterBasePresenter<T>> {
  public final MembersInjector<OrderChapterBasePresenter<T>> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public OrderChapterBasePresenter_Factory(
      MembersInjector<OrderChapterBasePresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public OrderChapterBasePresenter<T> get() {
    OrderChapterBasePresenter<T> instance = new OrderChapterBasePresenter<T>(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The type parameter is declared on the method so that callers fix T when they create the
   * factory, and the returned factory carries it through get().
   */
  public static <T extends OrderChapterContract.View> Factory<OrderChapterBasePresenter<T>> create(
      MembersInjector<OrderChapterBasePresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new OrderChapterBasePresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
