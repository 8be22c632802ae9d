/*
 * Supplies NewUserRecommendBooksPresenter objects to Dagger: get() constructs one around a BookApi
 * taken from the stored provider, then runs the members injector on it. Each get() call builds a
 * new presenter, and create() just wraps the two collaborators in a factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewUserRecommendBooksPresenter_Factory implements Factory<NewUserRecommendBooksPresenter> {
  public final MembersInjector<NewUserRecommendBooksPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public NewUserRecommendBooksPresenter_Factory(
      MembersInjector<NewUserRecommendBooksPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public NewUserRecommendBooksPresenter get() {
    NewUserRecommendBooksPresenter instance =
        new NewUserRecommendBooksPresenter(bookApiProvider.get());
    // Injection runs after construction, so any members it sets are still unset while the
    // constructor body executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewUserRecommendBooksPresenter> create(
      MembersInjector<NewUserRecommendBooksPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new NewUserRecommendBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
