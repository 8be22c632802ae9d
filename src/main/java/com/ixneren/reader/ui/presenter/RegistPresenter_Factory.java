/*
 * Creates RegistPresenter objects. The BookApi from the provider is handed to the constructor,
 * which stores it in the presenter's bookApi field, and member injection then runs on the finished
 * object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistPresenter_Factory implements Factory<RegistPresenter> {
  public final MembersInjector<RegistPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RegistPresenter_Factory(
      MembersInjector<RegistPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RegistPresenter get() {
    // The provider is asked for a BookApi each time, so two presenters built by two calls hold
    // whatever each call returned.
    RegistPresenter instance = new RegistPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegistPresenter> create(
      MembersInjector<RegistPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RegistPresenter_Factory(membersInjector, bookApiProvider);
  }
}
