/*
 * Dagger Factory for MessagePresenter. get constructs the presenter with BookApi from the
 * provider, then applies the members injector to the new instance before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  public final MembersInjector<MessagePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * Each call yields a separate presenter, and nothing is cached between calls.
   */
  @Override
  public MessagePresenter get() {
    MessagePresenter instance = new MessagePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MessagePresenter_Factory(membersInjector, bookApiProvider);
  }
}
