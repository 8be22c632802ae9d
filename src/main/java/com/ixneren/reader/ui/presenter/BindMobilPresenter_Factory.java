/*
 * Supplies BindMobilPresenter instances. Each get() constructs a presenter around a BookApi from
 * the provider and then completes it through the members injector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindMobilPresenter_Factory implements Factory<BindMobilPresenter> {
  public final MembersInjector<BindMobilPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public BindMobilPresenter_Factory(MembersInjector<BindMobilPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BindMobilPresenter get() {
    // bookApiProvider.get() is called again on every get(), so whether presenters share one
    // BookApi depends on that provider, not on this factory.
    BindMobilPresenter instance = new BindMobilPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindMobilPresenter> create(MembersInjector<BindMobilPresenter> membersInjector, Provider<BookApi> bookApiProvider) {    
    return new BindMobilPresenter_Factory(membersInjector, bookApiProvider);
  }
}
