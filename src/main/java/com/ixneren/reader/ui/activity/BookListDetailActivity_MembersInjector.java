/*
 * Dagger injector for BookListDetailActivity, whose base is BaseActivity. It injects the base
 * members through supertypeInjector, then sets mPresenter from its provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BookListDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookListDetailActivity_MembersInjector implements MembersInjector<BookListDetailActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookListDetailPresenter> mPresenterProvider;

  public BookListDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookListDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookListDetailActivity instance) {
    // A null activity is rejected before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members come before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider's scope decides whether the presenter is new or shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookListDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookListDetailPresenter> mPresenterProvider) {
    return new BookListDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
