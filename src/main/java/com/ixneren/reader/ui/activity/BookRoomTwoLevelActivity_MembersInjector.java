package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookRoomTwoLevelActivity_MembersInjector implements MembersInjector<BookRoomTwoLevelActivity> {
  public final MembersInjector<BaseRVActivity<Book>> supertypeInjector;
  public final Provider<BookRoomTwoLevelPresenter> mPresenterProvider;

  public BookRoomTwoLevelActivity_MembersInjector(
      MembersInjector<BaseRVActivity<Book>> supertypeInjector,
      Provider<BookRoomTwoLevelPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookRoomTwoLevelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookRoomTwoLevelActivity> create(
      MembersInjector<BaseRVActivity<Book>> supertypeInjector,
      Provider<BookRoomTwoLevelPresenter> mPresenterProvider) {
    return new BookRoomTwoLevelActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
