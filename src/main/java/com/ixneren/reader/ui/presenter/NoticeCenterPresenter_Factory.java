/*
 * Produces NoticeCenterPresenter objects on demand: get() asks the BookApi provider for a value on
 * every call, passes it to the constructor, and then lets the members injector fill the remaining
 * injectable members.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeCenterPresenter_Factory implements Factory<NoticeCenterPresenter> {
  public final MembersInjector<NoticeCenterPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public NoticeCenterPresenter_Factory(
      MembersInjector<NoticeCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public NoticeCenterPresenter get() {
    NoticeCenterPresenter instance = new NoticeCenterPresenter(bookApiProvider.get());
    // Members injection has to follow the constructor call because it needs a live instance to
    // populate.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NoticeCenterPresenter> create(
      MembersInjector<NoticeCenterPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new NoticeCenterPresenter_Factory(membersInjector, bookApiProvider);
  }
}
