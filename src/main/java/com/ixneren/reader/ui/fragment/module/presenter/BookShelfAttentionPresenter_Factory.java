/*
 * Builds a new BookShelfAttentionPresenter on each get. It takes a BookApi from its provider,
 * passes it to the constructor, and then lets the members injector fill the remaining injectable
 * members before returning the object.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookShelfAttentionPresenter_Factory implements Factory<BookShelfAttentionPresenter> {
  public final MembersInjector<BookShelfAttentionPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookShelfAttentionPresenter_Factory(
      MembersInjector<BookShelfAttentionPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookShelfAttentionPresenter get() {
    // The BookApi is fetched at call time. The presenter is always new, but the BookApi may be
    // shared if the provider returns the same one.
    BookShelfAttentionPresenter instance = new BookShelfAttentionPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as the constructor, but the result is typed as Factory.
   */
  public static Factory<BookShelfAttentionPresenter> create(
      MembersInjector<BookShelfAttentionPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new BookShelfAttentionPresenter_Factory(membersInjector, bookApiProvider);
  }
}
