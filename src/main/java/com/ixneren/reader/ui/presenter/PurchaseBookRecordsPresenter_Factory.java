/*
 * Supplies PurchaseBookRecordsPresenter instances: get() constructs one with a BookApi pulled from
 * bookApiProvider and hands it to membersInjector before returning it. create() is the static
 * entry point that wires both dependencies into a factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseBookRecordsPresenter_Factory
    implements Factory<PurchaseBookRecordsPresenter> {
  public final MembersInjector<PurchaseBookRecordsPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public PurchaseBookRecordsPresenter_Factory(
      MembersInjector<PurchaseBookRecordsPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PurchaseBookRecordsPresenter get() {
    PurchaseBookRecordsPresenter instance =
        new PurchaseBookRecordsPresenter(bookApiProvider.get());
    // Runs after the constructor so that member injection acts on an object already holding its
    // BookApi; leaving it out would return a presenter that never went through member injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PurchaseBookRecordsPresenter> create(
      MembersInjector<PurchaseBookRecordsPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new PurchaseBookRecordsPresenter_Factory(membersInjector, bookApiProvider);
  }
}
