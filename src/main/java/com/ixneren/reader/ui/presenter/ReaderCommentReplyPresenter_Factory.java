/*
 * Builds ReaderCommentReplyPresenter objects in two steps, constructor injection with a BookApi
 * and then member injection. The static create method is a shorthand for the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderCommentReplyPresenter_Factory implements Factory<ReaderCommentReplyPresenter> {
  public final MembersInjector<ReaderCommentReplyPresenter> membersInjector;

  /**
   * Queried once per get() call, so each presenter receives whatever BookApi the provider returns
   * at that moment.
   */
  public final Provider<BookApi> bookApiProvider;

  public ReaderCommentReplyPresenter_Factory(
      MembersInjector<ReaderCommentReplyPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderCommentReplyPresenter get() {
    ReaderCommentReplyPresenter instance = new ReaderCommentReplyPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<ReaderCommentReplyPresenter> create(
      MembersInjector<ReaderCommentReplyPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ReaderCommentReplyPresenter_Factory(membersInjector, bookApiProvider);
  }
}
