/*
 * Builds UserRegistPresenter objects for Dagger: each get() call takes a BookApi from the
 * provider, passes it to the constructor, then runs the members injector on the new presenter
 * before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRegistPresenter_Factory implements Factory<UserRegistPresenter> {
  public final MembersInjector<UserRegistPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public UserRegistPresenter_Factory(
      MembersInjector<UserRegistPresenter> membersInjector, Provider<BookApi> bookApiProvider) {

    this.membersInjector = membersInjector;

    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public UserRegistPresenter get() {
    UserRegistPresenter presenter = new UserRegistPresenter(bookApiProvider.get());
    // Field and method injection runs only after construction, so those members are not yet set
    // while the constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UserRegistPresenter> create(
      MembersInjector<UserRegistPresenter> membersInjector, Provider<BookApi> bookApiProvider) {

    return new UserRegistPresenter_Factory(membersInjector, bookApiProvider);
  }
}
