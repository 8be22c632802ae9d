/*
 * Dagger Factory for MonthPaymentPresenter. get creates the presenter with the provider's BookApi
 * and runs the members injector on it before returning, so constructor injection precedes member
 * injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthPaymentPresenter_Factory implements Factory<MonthPaymentPresenter> {
  public final MembersInjector<MonthPaymentPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MonthPaymentPresenter_Factory(
      MembersInjector<MonthPaymentPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * Nothing is cached, so each call produces a new presenter and a new provider lookup.
   */
  @Override
  public MonthPaymentPresenter get() {
    MonthPaymentPresenter instance = new MonthPaymentPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MonthPaymentPresenter> create(
      MembersInjector<MonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MonthPaymentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
