/*
 * Produces a ForumPresenter for every get: a BookApi from the provider goes into the constructor,
 * then the members injector fills the presenter's injectable members.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPresenter_Factory implements Factory<ForumPresenter> {
  public final MembersInjector<ForumPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ForumPresenter_Factory(
      MembersInjector<ForumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForumPresenter get() {
    // A fresh presenter per call; the factory holds none between calls.
    ForumPresenter presenter = new ForumPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<ForumPresenter> create(
      MembersInjector<ForumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForumPresenter_Factory(membersInjector, bookApiProvider);
  }
}
