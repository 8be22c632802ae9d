/*
 * Produces SearchAudioPresenter objects for the injection graph. get() constructs one around a
 * BookApi taken from the provider, then runs the members injector on it before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAudioPresenter_Factory implements Factory<SearchAudioPresenter> {
  public final MembersInjector<SearchAudioPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public SearchAudioPresenter_Factory(
      MembersInjector<SearchAudioPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SearchAudioPresenter get() {
    // Each call asks the provider for a BookApi, so whether presenters share one depends on how
    // that provider is bound.
    SearchAudioPresenter presenter = new SearchAudioPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SearchAudioPresenter> create(
      MembersInjector<SearchAudioPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new SearchAudioPresenter_Factory(membersInjector, bookApiProvider);
  }
}
