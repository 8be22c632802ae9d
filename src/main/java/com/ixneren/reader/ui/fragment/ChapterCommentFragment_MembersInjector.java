/*
 * Fills the injectable fields of a chapter comment fragment. Fields declared in the BaseRVFragment
 * superclass are handled first by the wrapped supertype injector, then the fragment's own
 * presenter is taken from its provider.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterCommentFragment_MembersInjector
    implements MembersInjector<ChapterCommentFragment> {
  public final MembersInjector<BaseRVFragment<ChapterCommentFragmentPresenter, Comment>>
      supertypeInjector;
  public final Provider<ChapterCommentFragmentPresenter> mPresenterProvider;

  public ChapterCommentFragment_MembersInjector(
      MembersInjector<BaseRVFragment<ChapterCommentFragmentPresenter, Comment>> supertypeInjector,
      Provider<ChapterCommentFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChapterCommentFragment instance) {
    // A null fragment is rejected before either injection step touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the superclass step, so the value set here is the one that stays; the provider is
    // asked again on every injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<ChapterCommentFragment> create(
      MembersInjector<BaseRVFragment<ChapterCommentFragmentPresenter, Comment>> supertypeInjector,
      Provider<ChapterCommentFragmentPresenter> mPresenterProvider) {
    return new ChapterCommentFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
