/*
 * Gives Dagger GetFreeBooksPresenter instances: each get() draws a BookApi from bookApiProvider,
 * passes it to the constructor, and runs membersInjector on the result before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFreeBooksPresenter_Factory implements Factory<GetFreeBooksPresenter> {
  public final MembersInjector<GetFreeBooksPresenter> membersInjector;
  /**
   * Consulted on each get(), so the provider's scoping decides whether presenters share one
   * BookApi.
   */
  public final Provider<BookApi> bookApiProvider;

  public GetFreeBooksPresenter_Factory(
      MembersInjector<GetFreeBooksPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public GetFreeBooksPresenter get() {
    GetFreeBooksPresenter instance = new GetFreeBooksPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static alternative to the constructor; both store the same two dependencies unchanged.
   */
  public static Factory<GetFreeBooksPresenter> create(
      MembersInjector<GetFreeBooksPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new GetFreeBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
