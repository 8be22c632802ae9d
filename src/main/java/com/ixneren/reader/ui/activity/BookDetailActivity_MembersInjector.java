/*
 * Dagger members injector that fills BookDetailActivity's injected fields. injectMembers rejects
 * null, lets the BaseRVActivity injector fill inherited members first, then stores a presenter
 * taken from the provider. The static create method is the factory used to build an instance.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailActivity_MembersInjector implements MembersInjector<BookDetailActivity> {
  public final MembersInjector<BaseRVActivity<BookDetailResult.DataBean>> supertypeInjector;
  public final Provider<BookDetailPresenter> bookDetailPresenterProvider;

  public BookDetailActivity_MembersInjector(
      MembersInjector<BaseRVActivity<BookDetailResult.DataBean>> supertypeInjector,
      Provider<BookDetailPresenter> bookDetailPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.bookDetailPresenterProvider = bookDetailPresenterProvider;
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    // A null instance fails at once with an explicit message, before either injector or provider
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so base-class members are set before the subclass's own
    // field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injectMembers call; whether it returns a shared or a new
    // presenter depends on its binding.
    instance.bookDetailPresenter = bookDetailPresenterProvider.get();
  }

  public static MembersInjector<BookDetailActivity> create(
      MembersInjector<BaseRVActivity<BookDetailResult.DataBean>> supertypeInjector,
      Provider<BookDetailPresenter> bookDetailPresenterProvider) {
    return new BookDetailActivity_MembersInjector(supertypeInjector, bookDetailPresenterProvider);
  }
}
