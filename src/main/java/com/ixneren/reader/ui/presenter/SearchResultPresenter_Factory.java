/*
 * Makes SearchResultPresenter objects on demand. get() obtains a BookApi from its provider, passes
 * it to the constructor, and lets the members injector set the rest before returning the
 * presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
  public final MembersInjector<SearchResultPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public SearchResultPresenter_Factory(
      MembersInjector<SearchResultPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SearchResultPresenter get() {
    SearchResultPresenter presenter = new SearchResultPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static way to obtain the factory, typed as the Factory interface rather than this class.
   */
  public static Factory<SearchResultPresenter> create(
      MembersInjector<SearchResultPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new SearchResultPresenter_Factory(membersInjector, bookApiProvider);
  }
}
