/*
 * Creates BookCommentListPresenter instances for Dagger. It pairs constructor injection of a
 * BookApi with a members injector, so one presenter is fully wired per get() call without any
 * instance reuse.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookCommentListPresenter_Factory implements Factory<BookCommentListPresenter> {
  public final MembersInjector<BookCommentListPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public BookCommentListPresenter_Factory(MembersInjector<BookCommentListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookCommentListPresenter get() {
    BookCommentListPresenter instance = new BookCommentListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    // The caller gets back the presenter only after member injection finishes, so it never sees a
    // half-wired object.
    return instance;
  }

  public static Factory<BookCommentListPresenter> create(MembersInjector<BookCommentListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {    
    return new BookCommentListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
