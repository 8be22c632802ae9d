/*
 * Builds a PostDetailPresenter on every get. The constructor receives a BookApi from
 * bookApiProvider, and membersInjector then injects the other members, so construction always
 * comes before member injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDetailPresenter_Factory implements Factory<PostDetailPresenter> {
  public final MembersInjector<PostDetailPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public PostDetailPresenter_Factory(
      MembersInjector<PostDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PostDetailPresenter get() {
    // The provider is asked on each call; the BookApi may be one shared instance or a new one.
    PostDetailPresenter presenter = new PostDetailPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, but typed as Factory.
   */
  public static Factory<PostDetailPresenter> create(
      MembersInjector<PostDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new PostDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
