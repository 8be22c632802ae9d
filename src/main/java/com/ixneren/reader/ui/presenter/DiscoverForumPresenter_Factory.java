/*
 * Supplies DiscoverForumPresenter instances to Dagger. Each get() call builds a new presenter
 * around the BookApi that bookApiProvider returns, then passes it to membersInjector so any
 * injected members are filled. The static create method only wraps the two dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverForumPresenter_Factory implements Factory<DiscoverForumPresenter> {
  public final MembersInjector<DiscoverForumPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public DiscoverForumPresenter_Factory(
      MembersInjector<DiscoverForumPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverForumPresenter get() {
    DiscoverForumPresenter presenter = new DiscoverForumPresenter(bookApiProvider.get());
    // Member injection needs an existing object, so it must follow the constructor. Skipping it
    // would leave injected fields or methods unset on the returned presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DiscoverForumPresenter> create(
      MembersInjector<DiscoverForumPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new DiscoverForumPresenter_Factory(membersInjector, bookApiProvider);
  }
}
