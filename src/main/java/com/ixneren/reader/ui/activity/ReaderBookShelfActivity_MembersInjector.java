/*
 * Dagger member injector for the bookshelf activity. injectMembers first lets the base
 * list-activity injector fill inherited fields, then sets mPresenter from the provider. create
 * only wraps the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderBookShelfActivity_MembersInjector implements MembersInjector<ReaderBookShelfActivity> {
  public final MembersInjector<BaseRVActivity<ReaderPageData.Shelf>> supertypeInjector;
  public final Provider<ReaderBookshelfPresenter> mPresenterProvider;

  public ReaderBookShelfActivity_MembersInjector(
      MembersInjector<BaseRVActivity<ReaderPageData.Shelf>> supertypeInjector,
      Provider<ReaderBookshelfPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReaderBookShelfActivity> create(
      MembersInjector<BaseRVActivity<ReaderPageData.Shelf>> supertypeInjector,
      Provider<ReaderBookshelfPresenter> mPresenterProvider) {
    return new ReaderBookShelfActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(ReaderBookShelfActivity instance) {
    // Rejects a null activity before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether two activities share a presenter
    // depends on how that provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }
}
