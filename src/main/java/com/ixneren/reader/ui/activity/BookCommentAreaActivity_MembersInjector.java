/*
 * Dagger injector: it fills the base BaseRVActivity members through supertypeInjector first, then
 * sets mPresenter from its provider. create is the factory that the generated component uses.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCommentAreaActivity_MembersInjector implements MembersInjector<BookCommentAreaActivity> {
  public final MembersInjector<BaseRVActivity<CommentAreaData.Comment>> supertypeInjector;
  public final Provider<BookCommentAreaPresenter> mPresenterProvider;

  public BookCommentAreaActivity_MembersInjector(
      MembersInjector<BaseRVActivity<CommentAreaData.Comment>> supertypeInjector,
      Provider<BookCommentAreaPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookCommentAreaActivity instance) {
    // A null activity is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider decides, by its scope, whether each injection gets a new presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookCommentAreaActivity> create(
      MembersInjector<BaseRVActivity<CommentAreaData.Comment>> supertypeInjector,
      Provider<BookCommentAreaPresenter> mPresenterProvider) {
    return new BookCommentAreaActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
