/*
 * Dagger Factory for MessageCenterContainerPresenter. get builds the presenter from the provider's
 * current BookApi and then runs the members injector on it before returning, so injected members
 * are set by the time a caller uses it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterContainerPresenter_Factory
    implements Factory<MessageCenterContainerPresenter> {
  public final MembersInjector<MessageCenterContainerPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public MessageCenterContainerPresenter_Factory(
      MembersInjector<MessageCenterContainerPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * No instance is reused, so every call builds a new presenter and fetches the API from the
   * provider again.
   */
  @Override
  public MessageCenterContainerPresenter get() {
    MessageCenterContainerPresenter instance =
        new MessageCenterContainerPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessageCenterContainerPresenter> create(
      MembersInjector<MessageCenterContainerPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new MessageCenterContainerPresenter_Factory(membersInjector, bookApiProvider);
  }
}
