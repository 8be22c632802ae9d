/*
 * Supplies a new DiscoverAttentionPresenter on each get. The BookApi comes from the provider and
 * is handed to the constructor, and the members injector then completes the object. Nothing is
 * cached here, so every request for this presenter gets its own instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverAttentionPresenter_Factory implements Factory<DiscoverAttentionPresenter> {
  public final MembersInjector<DiscoverAttentionPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public DiscoverAttentionPresenter_Factory(
      MembersInjector<DiscoverAttentionPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverAttentionPresenter get() {
    // Constructor injection happens first, with the BookApi taken from the provider at this
    // moment.
    DiscoverAttentionPresenter presenter = new DiscoverAttentionPresenter(bookApiProvider.get());
    // Member injection runs after construction and before the presenter is returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<DiscoverAttentionPresenter> create(
      MembersInjector<DiscoverAttentionPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new DiscoverAttentionPresenter_Factory(membersInjector, bookApiProvider);
  }
}
