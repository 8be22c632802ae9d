/*
 * Produces QuicklyRegistPresenter instances on request: each get() asks bookApiProvider for a
 * BookApi, passes it to the constructor, then applies membersInjector to the result before
 * returning.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuicklyRegistPresenter_Factory implements Factory<QuicklyRegistPresenter> {
  /**
   * Applied to every new instance after construction; the constructor and create() take it as
   * given, with no check for null.
   */
  public final MembersInjector<QuicklyRegistPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public QuicklyRegistPresenter_Factory(
      MembersInjector<QuicklyRegistPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QuicklyRegistPresenter get() {
    QuicklyRegistPresenter instance =
        new QuicklyRegistPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns the factory typed as Factory, so callers depend only on its get() method.
   */
  public static Factory<QuicklyRegistPresenter> create(
      MembersInjector<QuicklyRegistPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new QuicklyRegistPresenter_Factory(membersInjector, bookApiProvider);
  }
}
