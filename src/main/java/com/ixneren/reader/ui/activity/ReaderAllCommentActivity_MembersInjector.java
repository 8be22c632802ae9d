/*
 * Injects ReaderAllCommentActivity. After the BaseActivity injector fills the inherited fields,
 * the activity's rankListPresenter field receives a ReaderBookCommentPresenter from the provider.
 * Building the injector through create or the constructor only stores both dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderAllCommentActivity_MembersInjector
    implements MembersInjector<ReaderAllCommentActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  /**
   * Supplies ReaderBookCommentPresenter objects; the activity stores each one in its
   * rankListPresenter field.
   */
  public final Provider<ReaderBookCommentPresenter> rankListPresenterProvider;

  public ReaderAllCommentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ReaderBookCommentPresenter> rankListPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.rankListPresenterProvider = rankListPresenterProvider;
  }

  @Override
  public void injectMembers(ReaderAllCommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so base-class fields are ready before the presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.rankListPresenter = rankListPresenterProvider.get();
  }

  public static MembersInjector<ReaderAllCommentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ReaderBookCommentPresenter> rankListPresenterProvider) {
    return new ReaderAllCommentActivity_MembersInjector(supertypeInjector, rankListPresenterProvider);
  }
}
