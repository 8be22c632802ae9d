/*
 * Injects a BookRoomFragment's dependencies. It runs the BaseFragment injector first, then sets
 * bookRoomPresenter from the provider. The static create method is the factory that pairs the two.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookRoomFragment_MembersInjector implements MembersInjector<BookRoomFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<BookRoomPresenter> bookRoomPresenterProvider;

  public BookRoomFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookRoomPresenter> bookRoomPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.bookRoomPresenterProvider = bookRoomPresenterProvider;
  }

  @Override
  public void injectMembers(BookRoomFragment instance) {
    // A null fragment is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection runs first so the base fields are set before the presenter.
    supertypeInjector.injectMembers(instance);
    // Each injection calls the provider once. Its scoping decides whether fragments share one
    // presenter.
    instance.bookRoomPresenter = bookRoomPresenterProvider.get();
  }

  public static MembersInjector<BookRoomFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookRoomPresenter> bookRoomPresenterProvider) {
    return new BookRoomFragment_MembersInjector(supertypeInjector, bookRoomPresenterProvider);
  }
}
