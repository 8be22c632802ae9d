/*
 * Supplies RecommendTicksPresenter instances. Each get() constructs the presenter with a BookApi
 * from the provider, which passes it on to RecommendTicksBasePresenter, and then completes member
 * injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendTicksPresenter_Factory implements Factory<RecommendTicksPresenter> {
  public final MembersInjector<RecommendTicksPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RecommendTicksPresenter_Factory(
      MembersInjector<RecommendTicksPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RecommendTicksPresenter get() {
    // Builds the concrete subclass, not the generic base, so this factory never needs a type
    // parameter.
    RecommendTicksPresenter instance = new RecommendTicksPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecommendTicksPresenter> create(
      MembersInjector<RecommendTicksPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RecommendTicksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
