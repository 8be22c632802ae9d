/*
 * Produces a MyPostsPresenter per get. The constructor takes a BookApi drawn from bookApiProvider,
 * then membersInjector fills the presenter's injectable members. No instance is kept, so two calls
 * give two presenters.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPostsPresenter_Factory implements Factory<MyPostsPresenter> {
  public final MembersInjector<MyPostsPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyPostsPresenter_Factory(
      MembersInjector<MyPostsPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyPostsPresenter get() {
    // The provider is consulted on each call, so the BookApi may or may not be shared across
    // presenters.
    MyPostsPresenter instance = new MyPostsPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<MyPostsPresenter> create(
      MembersInjector<MyPostsPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new MyPostsPresenter_Factory(membersInjector, bookApiProvider);
  }
}
