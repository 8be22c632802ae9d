/*
 * Creates EditUserInfoPresenter instances for dependency injection. Each get() call constructs one
 * presenter with the BookApi from bookApiProvider and then runs membersInjector on it. The static
 * create() returns a factory over the same two inputs.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserInfoPresenter_Factory implements Factory<EditUserInfoPresenter> {
  public final MembersInjector<EditUserInfoPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public EditUserInfoPresenter_Factory(
      MembersInjector<EditUserInfoPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public EditUserInfoPresenter get() {
    // A new presenter is built on every call. Callers that need one shared instance must get it
    // through a scoped binding rather than from this method.
    EditUserInfoPresenter presenter = new EditUserInfoPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<EditUserInfoPresenter> create(
      MembersInjector<EditUserInfoPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new EditUserInfoPresenter_Factory(membersInjector, bookApiProvider);
  }
}
