/*
 * Builds UserSignModulePresenter objects for Dagger: each get call takes a BookApi from the
 * provider and passes it to the constructor, then runs the members injector on the new object, so
 * field and method injection happen only after construction.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSignModulePresenter_Factory implements Factory<UserSignModulePresenter> {
  public final MembersInjector<UserSignModulePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public UserSignModulePresenter_Factory(
      MembersInjector<UserSignModulePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public UserSignModulePresenter get() {
    UserSignModulePresenter instance = new UserSignModulePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserSignModulePresenter> create(
      MembersInjector<UserSignModulePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new UserSignModulePresenter_Factory(membersInjector, bookApiProvider);
  }
}
