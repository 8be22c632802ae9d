/*
 * Creates UserSignPresnter objects for Dagger by asking the provider for a BookApi on each get()
 * call, constructing the presenter with it and then injecting its remaining members.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSignPresnter_Factory implements Factory<UserSignPresnter> {
  public final MembersInjector<UserSignPresnter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public UserSignPresnter_Factory(
      MembersInjector<UserSignPresnter> membersInjector, Provider<BookApi> bookApiProvider) {

    this.membersInjector = membersInjector;

    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public UserSignPresnter get() {
    // This factory keeps no instance, so every call builds a new presenter and makes a new request
    // to bookApiProvider.
    UserSignPresnter presnter = new UserSignPresnter(bookApiProvider.get());
    membersInjector.injectMembers(presnter);
    return presnter;
  }

  public static Factory<UserSignPresnter> create(
      MembersInjector<UserSignPresnter> membersInjector, Provider<BookApi> bookApiProvider) {

    return new UserSignPresnter_Factory(membersInjector, bookApiProvider);
  }
}
