/*
 * Builds a ForumFragmentPresenter per get. The constructor takes the BookApi that the provider
 * returns at that moment, and the members injector then completes the object before it is handed
 * out.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumFragmentPresenter_Factory implements Factory<ForumFragmentPresenter> {
  public final MembersInjector<ForumFragmentPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ForumFragmentPresenter_Factory(
      MembersInjector<ForumFragmentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForumFragmentPresenter get() {
    // The presenter is always new; whether the BookApi is shared depends on its provider.
    ForumFragmentPresenter presenter = new ForumFragmentPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static form of the constructor, returning Factory.
   */
  public static Factory<ForumFragmentPresenter> create(
      MembersInjector<ForumFragmentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForumFragmentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
