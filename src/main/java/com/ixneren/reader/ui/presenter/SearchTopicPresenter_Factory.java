/*
 * Builds SearchTopicPresenter objects. get() creates one around a BookApi taken from the provider,
 * then has the members injector finish it before returning.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTopicPresenter_Factory implements Factory<SearchTopicPresenter> {
  public final MembersInjector<SearchTopicPresenter> membersInjector;

  /**
   * Read once for each get() call, not when the factory is constructed, so the BookApi is resolved
   * lazily.
   */
  public final Provider<BookApi> bookApiProvider;

  public SearchTopicPresenter_Factory(
      MembersInjector<SearchTopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SearchTopicPresenter get() {
    SearchTopicPresenter presenter = new SearchTopicPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SearchTopicPresenter> create(
      MembersInjector<SearchTopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new SearchTopicPresenter_Factory(membersInjector, bookApiProvider);
  }
}
