/*
 * Fills a BookEndPageActivity's injected fields for Dagger. create stores the BaseActivity
 * injector and a BookEndPresenter provider, and injectMembers applies them in order: inherited
 * fields first, then mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BookEndPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookEndPageActivity_MembersInjector implements MembersInjector<BookEndPageActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookEndPresenter> mPresenterProvider;

  public BookEndPageActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookEndPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookEndPageActivity instance) {
    // A null activity fails immediately, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity part is injected first, so its fields are already set when mPresenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Each injectMembers call asks the provider again; whether the presenter is new or shared
    // depends on its binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookEndPageActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookEndPresenter> mPresenterProvider) {
    return new BookEndPageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
