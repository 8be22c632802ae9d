/*
 * Dagger members injector for BookCommentDetailActivity. injectMembers rejects null, then runs the
 * injector for the BaseRVActivity fields, then sets mPresenter from its provider, so inherited
 * fields are filled before the presenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCommentDetailActivity_MembersInjector
    implements MembersInjector<BookCommentDetailActivity> {
  public final MembersInjector<BaseRVActivity<CommentDetail.Reply>> supertypeInjector;
  public final Provider<CommentDetailPresenter> mPresenterProvider;

  public BookCommentDetailActivity_MembersInjector(
      MembersInjector<BaseRVActivity<CommentDetail.Reply>> supertypeInjector,
      Provider<CommentDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookCommentDetailActivity instance) {
    // The null check fails fast with a clear message instead of letting the supertype injector hit
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether instances share a presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * This factory only calls the constructor.
   */
  public static MembersInjector<BookCommentDetailActivity> create(
      MembersInjector<BaseRVActivity<CommentDetail.Reply>> supertypeInjector,
      Provider<CommentDetailPresenter> mPresenterProvider) {
    return new BookCommentDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
