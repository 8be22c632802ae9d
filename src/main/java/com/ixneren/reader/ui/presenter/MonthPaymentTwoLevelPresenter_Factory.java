/*
 * Supplies MonthPaymentTwoLevelPresenter objects through Dagger's Factory interface. get() takes a
 * BookApi from the stored provider and passes it to the constructor, then runs the members
 * injector on the new object before returning it. The static create method builds the factory from
 * those two collaborators.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthPaymentTwoLevelPresenter_Factory implements Factory<MonthPaymentTwoLevelPresenter> {
  public final MembersInjector<MonthPaymentTwoLevelPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MonthPaymentTwoLevelPresenter_Factory(
      MembersInjector<MonthPaymentTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MonthPaymentTwoLevelPresenter get() {
    // Each call builds a new presenter and asks the provider for a BookApi again, so whether
    // instances share one BookApi depends on the provider.
    MonthPaymentTwoLevelPresenter presenter = new MonthPaymentTwoLevelPresenter(bookApiProvider.get());
    // Member injection must follow construction because it works on the finished instance.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MonthPaymentTwoLevelPresenter> create(
      MembersInjector<MonthPaymentTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MonthPaymentTwoLevelPresenter_Factory(membersInjector, bookApiProvider);
  }
}
