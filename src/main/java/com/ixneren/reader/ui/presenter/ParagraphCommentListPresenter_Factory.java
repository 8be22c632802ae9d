/*
 * Produces ParagraphCommentListPresenter objects for Dagger: get() reads a BookApi from
 * bookApiProvider, builds the presenter with it, runs the members injector, and returns the
 * result. Construction comes first because injection needs an existing instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParagraphCommentListPresenter_Factory
    implements Factory<ParagraphCommentListPresenter> {
  public final MembersInjector<ParagraphCommentListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ParagraphCommentListPresenter_Factory(
      MembersInjector<ParagraphCommentListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ParagraphCommentListPresenter get() {
    ParagraphCommentListPresenter instance =
        new ParagraphCommentListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory method with the same arguments as the constructor; it adds no checks and holds
   * no shared state.
   */
  public static Factory<ParagraphCommentListPresenter> create(
      MembersInjector<ParagraphCommentListPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ParagraphCommentListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
