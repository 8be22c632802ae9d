package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BookDirectoryPresenter1 instances for Dagger. get() constructs the presenter with a
 * BookApi from the provider and then runs membersInjector on it, so injected fields are set only
 * after the constructor has run.
 */
public final class BookDirectoryPresenter1_Factory implements Factory<BookDirectoryPresenter1> {
  public final MembersInjector<BookDirectoryPresenter1> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookDirectoryPresenter1_Factory(
      MembersInjector<BookDirectoryPresenter1> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookDirectoryPresenter1 get() {
    // A new presenter is built on every call; the factory keeps no instance.
    BookDirectoryPresenter1 presenter = new BookDirectoryPresenter1(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static helper that wraps the injector and provider in a new factory.
   */
  public static Factory<BookDirectoryPresenter1> create(
      MembersInjector<BookDirectoryPresenter1> membersInjector,
      Provider<BookApi> bookApiProvider) {    
    return new BookDirectoryPresenter1_Factory(membersInjector, bookApiProvider);
  }
}
