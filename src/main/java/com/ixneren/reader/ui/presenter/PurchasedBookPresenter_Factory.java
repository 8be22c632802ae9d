/*
 * Creates PurchasedBookPresenter objects in two steps: constructor injection with a BookApi from
 * apiProvider, then member injection through membersInjector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedBookPresenter_Factory implements Factory<PurchasedBookPresenter> {
  public final MembersInjector<PurchasedBookPresenter> membersInjector;

  /**
   * Read on each get(), so whatever scoping this provider has decides whether presenters share one
   * BookApi.
   */
  public final Provider<BookApi> apiProvider;

  public PurchasedBookPresenter_Factory(
      MembersInjector<PurchasedBookPresenter> membersInjector, Provider<BookApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public PurchasedBookPresenter get() {
    PurchasedBookPresenter instance =
        new PurchasedBookPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static counterpart to the constructor; it stores both arguments unchanged and does no null
   * checks.
   */
  public static Factory<PurchasedBookPresenter> create(
      MembersInjector<PurchasedBookPresenter> membersInjector, Provider<BookApi> apiProvider) {
    return new PurchasedBookPresenter_Factory(membersInjector, apiProvider);
  }
}
