/*
 * Dagger Factory for MengXinUserRecommendBooksPresenter. get passes the BookApi from apiProvider
 * to the constructor, then runs the members injector on the result, so constructor injection
 * always happens before member injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MengXinUserRecommendBooksPresenter_Factory
    implements Factory<MengXinUserRecommendBooksPresenter> {
  public final MembersInjector<MengXinUserRecommendBooksPresenter> membersInjector;

  public final Provider<BookApi> apiProvider;

  public MengXinUserRecommendBooksPresenter_Factory(
      MembersInjector<MengXinUserRecommendBooksPresenter> membersInjector,
      Provider<BookApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  /**
   * Each call returns a new presenter rather than a shared one, and it reads apiProvider again
   * every time.
   */
  @Override
  public MengXinUserRecommendBooksPresenter get() {
    MengXinUserRecommendBooksPresenter instance =
        new MengXinUserRecommendBooksPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MengXinUserRecommendBooksPresenter> create(
      MembersInjector<MengXinUserRecommendBooksPresenter> membersInjector,
      Provider<BookApi> apiProvider) {
    return new MengXinUserRecommendBooksPresenter_Factory(membersInjector, apiProvider);
  }
}
