/*
 * Supplies PayPresenter objects: each get() call constructs a new PayPresenter around the BookApi
 * from bookApiProvider, then runs membersInjector on it before returning.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
  public final MembersInjector<PayPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public PayPresenter_Factory(
      MembersInjector<PayPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PayPresenter get() {
    // The BookApi passed here is stored in the presenter's public bookApi field before
    // membersInjector runs.
    PayPresenter instance = new PayPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayPresenter> create(
      MembersInjector<PayPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new PayPresenter_Factory(membersInjector, bookApiProvider);
  }
}
