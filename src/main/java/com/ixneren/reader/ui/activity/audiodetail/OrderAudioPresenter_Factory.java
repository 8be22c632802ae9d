/*
 * Dagger factory for OrderAudioPresenter. Each get() builds a new presenter with a BookApi taken
 * from its provider, then runs the members injector on it.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderAudioPresenter_Factory implements Factory<OrderAudioPresenter> {
  public final MembersInjector<OrderAudioPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public OrderAudioPresenter_Factory(MembersInjector<OrderAudioPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public OrderAudioPresenter get() {
    OrderAudioPresenter presenter = new OrderAudioPresenter(bookApiProvider.get());
    // Field injection runs only after the constructor returns, so injected members are still unset
    // inside the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static Factory<OrderAudioPresenter> create(
      MembersInjector<OrderAudioPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new OrderAudioPresenter_Factory(membersInjector, bookApiProvider);
  }
}
