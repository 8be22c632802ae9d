/*
 * Gives Dagger EmptyPresenter instances. get() builds each one through its constructor with the
 * provider's BookApi, then applies membersInjector. create() just returns a new factory holding
 * the two dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  public final MembersInjector<EmptyPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public EmptyPresenter_Factory(
      MembersInjector<EmptyPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public EmptyPresenter get() {
    EmptyPresenter presenter = new EmptyPresenter(bookApiProvider.get());
    // Applied after construction so that members declared for injection on the presenter or its
    // superclass get their values.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<EmptyPresenter> create(
      MembersInjector<EmptyPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new EmptyPresenter_Factory(membersInjector, bookApiProvider);
  }
}
