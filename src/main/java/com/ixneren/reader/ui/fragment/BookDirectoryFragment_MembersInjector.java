/*
 * Injects a BookDirectoryFragment's dependencies. It runs the BaseFragment injector first, then
 * fills the fragment's presenter field from the provider. The static create method is the factory
 * that pairs the two collaborators.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDirectoryFragment_MembersInjector implements MembersInjector<BookDirectoryFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<BookDirectoryPresenter1> mPresenterProvider;

  public BookDirectoryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookDirectoryPresenter1> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookDirectoryFragment instance) {
    // Rejects null before touching any injector, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go in first, so they are already set when the subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether the presenter is shared or new depends on how
    // the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookDirectoryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookDirectoryPresenter1> mPresenterProvider) {
    return new BookDirectoryFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
