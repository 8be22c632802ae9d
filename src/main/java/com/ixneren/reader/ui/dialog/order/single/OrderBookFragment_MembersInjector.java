/*
 * Fills the injectable fields of an OrderBookFragment. create stores an injector for BaseFragment
 * and providers for the presenter and book API. injectMembers then runs the BaseFragment injection
 * first and assigns one instance from each provider to the fragment.
 */
package com.ixneren.reader.ui.dialog.order.single;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderBookFragment_MembersInjector implements MembersInjector<OrderBookFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<OrderChapterPresenter> mPresenterProvider;
  public final Provider<BookApi> mBookApiProvider;

  public OrderBookFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrderChapterPresenter> mPresenterProvider,
      Provider<BookApi> mBookApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public void injectMembers(OrderBookFragment instance) {
    // A null instance is rejected before any provider is called, so no provider is queried for a
    // target that cannot receive values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's fields, so the BaseFragment part is
    // filled when mPresenter and mBookApi are set.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection. Whether repeated injections share an instance depends on
    // how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mBookApi = mBookApiProvider.get();
  }

  public static MembersInjector<OrderBookFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrderChapterPresenter> mPresenterProvider,
      Provider<BookApi> mBookApiProvider) {
    return new OrderBookFragment_MembersInjector(supertypeInjector, mPresenterProvider, mBookApiProvider);
  }
}
