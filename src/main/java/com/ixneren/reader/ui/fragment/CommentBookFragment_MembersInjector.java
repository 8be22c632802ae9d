/*
 * Injects a comment-book fragment. After a null check, the injector for BaseFragment members runs,
 * and then the fragment's presenter field is set from the provider. The static create method only
 * wraps the constructor.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentBookFragment_MembersInjector implements MembersInjector<CommentBookFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<CommentBookPresenter> mPresenterProvider;

  public CommentBookFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CommentBookPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentBookFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CommentBookPresenter> mPresenterProvider) {
    return new CommentBookFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentBookFragment instance) {
    // Null is refused up front with a NullPointerException, before any injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried once per injection, so injecting two fragments asks it twice.
    instance.mPresenter = mPresenterProvider.get();
  }
}
