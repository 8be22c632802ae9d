/*
 * Injects a my-posts fragment. After refusing null, it runs the injector for the BaseRVFragment
 * parent, typed with MyPostsPresenter and Comment, and then stores a presenter from the provider
 * in mMyPostsPresenter.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPostsFragment_MembersInjector implements MembersInjector<MyPostsFragment> {
  public final MembersInjector<BaseRVFragment<MyPostsPresenter, Comment>> supertypeInjector;
  /**
   * Holds the source of MyPostsPresenter instances, which come from the module.presenter package
   * rather than ui.presenter.
   */
  public final Provider<MyPostsPresenter> mMyPostsPresenterProvider;

  public MyPostsFragment_MembersInjector(
      MembersInjector<BaseRVFragment<MyPostsPresenter, Comment>> supertypeInjector,
      Provider<MyPostsPresenter> mMyPostsPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mMyPostsPresenterProvider = mMyPostsPresenterProvider;
  }

  public static MembersInjector<MyPostsFragment> create(
      MembersInjector<BaseRVFragment<MyPostsPresenter, Comment>> supertypeInjector,
      Provider<MyPostsPresenter> mMyPostsPresenterProvider) {
    return new MyPostsFragment_MembersInjector(supertypeInjector, mMyPostsPresenterProvider);
  }

  @Override
  public void injectMembers(MyPostsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The base step runs first, so anything the parent injector sets is in place before the
    // presenter field is assigned.
    instance.mMyPostsPresenter = mMyPostsPresenterProvider.get();
  }
}
