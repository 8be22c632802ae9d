/*
 * Builds SearchPostPresenter objects. get() feeds a BookApi from its provider into the
 * constructor, then completes injection of the remaining members on the new instance before
 * returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPostPresenter_Factory implements Factory<SearchPostPresenter> {
  /**
   * Applied to each new presenter after construction, to fill members the constructor does not
   * take.
   */
  public final MembersInjector<SearchPostPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public SearchPostPresenter_Factory(
      MembersInjector<SearchPostPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SearchPostPresenter get() {
    SearchPostPresenter presenter = new SearchPostPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SearchPostPresenter> create(
      MembersInjector<SearchPostPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new SearchPostPresenter_Factory(membersInjector, bookApiProvider);
  }
}
