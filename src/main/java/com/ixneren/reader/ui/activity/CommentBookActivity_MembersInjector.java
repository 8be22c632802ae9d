package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentBookActivity_MembersInjector implements MembersInjector<CommentBookActivity> {
  public final MembersInjector<BaseFullScreenActivity> supertypeInjector;
  public final Provider<CommentBookPresenter> mPresenterProvider;

  public CommentBookActivity_MembersInjector(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<CommentBookPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CommentBookActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CommentBookActivity> create(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<CommentBookPresenter> mPresenterProvider) {
    return new CommentBookActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
