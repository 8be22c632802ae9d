/*
 * Fills a bookshelf fragment's injected members: inherited BaseFragment members first, through the
 * supertype injector, then mPresenter from its provider. create is a static factory that just
 * calls the constructor.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookShelfFragment_MembersInjector implements MembersInjector<BookShelfFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<BookshelfPresenter> mPresenterProvider;

  public BookShelfFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookshelfPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookShelfFragment instance) {
    // A null instance is rejected before the supertype injector runs, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether a shared presenter comes back depends on
    // the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookShelfFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookshelfPresenter> mPresenterProvider) {
    return new BookShelfFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
