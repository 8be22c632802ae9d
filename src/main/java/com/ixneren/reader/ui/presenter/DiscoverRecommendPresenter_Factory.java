/*
 * Lets Dagger obtain DiscoverRecommendPresenter objects in two steps. First the constructor
 * receives the BookApi fetched from bookApiProvider. Then membersInjector fills any remaining
 * injected members on that same object before it is returned.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverRecommendPresenter_Factory implements Factory<DiscoverRecommendPresenter> {
  public final MembersInjector<DiscoverRecommendPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public DiscoverRecommendPresenter_Factory(
      MembersInjector<DiscoverRecommendPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverRecommendPresenter get() {
    DiscoverRecommendPresenter presenter = new DiscoverRecommendPresenter(bookApiProvider.get());
    // Must come after the constructor call because injectMembers needs the finished instance.
    // Without it, member-injected dependencies stay unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DiscoverRecommendPresenter> create(
      MembersInjector<DiscoverRecommendPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new DiscoverRecommendPresenter_Factory(membersInjector, bookApiProvider);
  }
}
