/*
 * Dagger factory for BookCommentAreaPresenter. A BookApi goes into the constructor, and member
 * injection then completes the object. The two steps always run in that order, and every call
 * builds a new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookCommentAreaPresenter_Factory implements Factory<BookCommentAreaPresenter> {
  /**
   * Applies field and method injection to each presenter after it is constructed; the constructor
   * itself receives only the BookApi.
   */
  public final MembersInjector<BookCommentAreaPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public BookCommentAreaPresenter_Factory(MembersInjector<BookCommentAreaPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookCommentAreaPresenter get() {
    BookCommentAreaPresenter instance = new BookCommentAreaPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookCommentAreaPresenter> create(MembersInjector<BookCommentAreaPresenter> membersInjector, Provider<BookApi> bookApiProvider) {    
    return new BookCommentAreaPresenter_Factory(membersInjector, bookApiProvider);
  }
}
