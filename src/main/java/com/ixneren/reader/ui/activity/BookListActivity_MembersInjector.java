/*
 * Dagger injector for BookListActivity: it fills the BaseRVActivity members through
 * supertypeInjector first, then sets mPresenter from its provider. create is the factory that the
 * generated component calls.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.ui.presenter.BookListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookListActivity_MembersInjector implements MembersInjector<BookListActivity> {
  public final MembersInjector<BaseRVActivity<BookListResult.BookListData>> supertypeInjector;
  public final Provider<BookListPresenter> mPresenterProvider;

  public BookListActivity_MembersInjector(
      MembersInjector<BaseRVActivity<BookListResult.BookListData>> supertypeInjector,
      Provider<BookListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookListActivity instance) {
    // A null activity is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Whether this is a new presenter or a shared one depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookListActivity> create(
      MembersInjector<BaseRVActivity<BookListResult.BookListData>> supertypeInjector,
      Provider<BookListPresenter> mPresenterProvider) {
    return new BookListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
