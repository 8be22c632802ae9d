/*
 * Dagger members injector that fills the dependencies of an OrderChapterFragment. injectMembers
 * first passes the instance to the BaseFragment injector. It then takes a BookApi and an
 * OrderChapterPresenter from their providers and assigns them to mBookApi and mPresenter. create
 * is a static factory that builds the same injector from the three collaborators.
 */
package com.ixneren.reader.ui.dialog.order.multiple;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderChapterFragment_MembersInjector implements MembersInjector<OrderChapterFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<BookApi> mBookApiProvider;
  public final Provider<OrderChapterPresenter> mPresenterProvider;

  public OrderChapterFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, 
      Provider<BookApi> mBookApiProvider, 
      Provider<OrderChapterPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mBookApiProvider = mBookApiProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Rejects null before anything else, so no injector or provider is touched for a null instance.
   * The supertype step runs before the two subclass fields are assigned, so inherited members are
   * injected first.
   */
  @Override
  public void injectMembers(OrderChapterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection. Whether it returns a shared or a fresh object
    // depends on how that provider was built.
    instance.mBookApi = mBookApiProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OrderChapterFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, 
      Provider<BookApi> mBookApiProvider, 
      Provider<OrderChapterPresenter> mPresenterProvider) {
    return new OrderChapterFragment_MembersInjector(supertypeInjector, mBookApiProvider, mPresenterProvider);
  }
}
