/*
 * Fills a BookDirectoryLocalActivity's injected fields for Dagger. create pairs the BaseActivity
 * injector with a BookDirectoryPresenter1 provider, and injectMembers uses the pair in a fixed
 * order: inherited fields first, then mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDirectoryLocalActivity_MembersInjector implements MembersInjector<BookDirectoryLocalActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookDirectoryPresenter1> mPresenterProvider;

  public BookDirectoryLocalActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookDirectoryPresenter1> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookDirectoryLocalActivity instance) {
    // A null activity is rejected before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so they are already set when mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // Whether get returns a new or a shared presenter depends on how the provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookDirectoryLocalActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookDirectoryPresenter1> mPresenterProvider) {
    return new BookDirectoryLocalActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
