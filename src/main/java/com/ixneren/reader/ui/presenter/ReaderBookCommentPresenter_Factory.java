/*
 * Creates ReaderBookCommentPresenter objects for dependency injection. Each get() call takes a
 * BookApi from the held provider, passes it to the presenter's constructor, and then runs the
 * members injector on the new object before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderBookCommentPresenter_Factory implements Factory<ReaderBookCommentPresenter> {
  public final MembersInjector<ReaderBookCommentPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ReaderBookCommentPresenter_Factory(
      MembersInjector<ReaderBookCommentPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderBookCommentPresenter get() {
    ReaderBookCommentPresenter instance = new ReaderBookCommentPresenter(bookApiProvider.get());
    // Member injection runs only after construction, so injected fields and methods are not yet
    // set while the constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReaderBookCommentPresenter> create(
      MembersInjector<ReaderBookCommentPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ReaderBookCommentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
