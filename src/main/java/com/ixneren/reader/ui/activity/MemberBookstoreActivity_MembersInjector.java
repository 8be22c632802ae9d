package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberBookstoreActivity_MembersInjector implements MembersInjector<MemberBookstoreActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookRoomPresenter> bookRoomPresenterProvider;

  public MemberBookstoreActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookRoomPresenter> bookRoomPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.bookRoomPresenterProvider = bookRoomPresenterProvider;
  }

  @Override
  public void injectMembers(MemberBookstoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bookRoomPresenter = bookRoomPresenterProvider.get();
  }

  public static MembersInjector<MemberBookstoreActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookRoomPresenter> bookRoomPresenterProvider) {
    return new MemberBookstoreActivity_MembersInjector(supertypeInjector, bookRoomPresenterProvider);
  }
}
