/*
 * Creates a new ForumHotPresenter on each get. It passes a BookApi from the provider to the
 * constructor and then injects the remaining members, so each request gets its own presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumHotPresenter_Factory implements Factory<ForumHotPresenter> {
  public final MembersInjector<ForumHotPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ForumHotPresenter_Factory(
      MembersInjector<ForumHotPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForumHotPresenter get() {
    // The BookApi is fetched at call time, not when the factory is built.
    ForumHotPresenter presenter = new ForumHotPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<ForumHotPresenter> create(
      MembersInjector<ForumHotPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForumHotPresenter_Factory(membersInjector, bookApiProvider);
  }
}
