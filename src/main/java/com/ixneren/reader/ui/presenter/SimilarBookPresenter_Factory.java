/*
 * Creates SimilarBookPresenter objects. get() asks bookApiProvider for a BookApi, constructs the
 * presenter with it, and lets membersInjector fill the remaining injected members before handing
 * the presenter out.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarBookPresenter_Factory implements Factory<SimilarBookPresenter> {
  public final MembersInjector<SimilarBookPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public SimilarBookPresenter_Factory(
      MembersInjector<SimilarBookPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SimilarBookPresenter get() {
    SimilarBookPresenter instance = new SimilarBookPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory; it is the same as calling
   * the constructor directly.
   */
  public static Factory<SimilarBookPresenter> create(
      MembersInjector<SimilarBookPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new SimilarBookPresenter_Factory(membersInjector, bookApiProvider);
  }
}
