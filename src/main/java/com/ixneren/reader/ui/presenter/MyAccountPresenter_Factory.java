/*
 * Creates MyAccountPresenter instances for Dagger. get() first constructs the presenter with a
 * BookApi from the provider, then applies the members injector to that same object. The static
 * create method pairs the injector and the provider into a factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {
  public final MembersInjector<MyAccountPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MyAccountPresenter_Factory(
      MembersInjector<MyAccountPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyAccountPresenter get() {
    // A new presenter comes back on every call, and the BookApi is fetched from the provider each
    // time.
    MyAccountPresenter presenter = new MyAccountPresenter(bookApiProvider.get());
    // Injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyAccountPresenter> create(
      MembersInjector<MyAccountPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyAccountPresenter_Factory(membersInjector, bookApiProvider);
  }
}
