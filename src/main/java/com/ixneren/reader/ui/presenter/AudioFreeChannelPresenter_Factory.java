/*
 * Produces AudioFreeChannelPresenter objects for Dagger: each get call constructs one with a
 * BookApi from the provider, then lets the members injector fill the injected members, so every
 * call returns a new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioFreeChannelPresenter_Factory implements Factory<AudioFreeChannelPresenter> {
  public final MembersInjector<AudioFreeChannelPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AudioFreeChannelPresenter_Factory(
      MembersInjector<AudioFreeChannelPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AudioFreeChannelPresenter get() {
    AudioFreeChannelPresenter instance = new AudioFreeChannelPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry that pairs the members injector with the BookApi provider; the factory it returns
   * keeps both and uses them on every get.
   */
  public static Factory<AudioFreeChannelPresenter> create(
      MembersInjector<AudioFreeChannelPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new AudioFreeChannelPresenter_Factory(membersInjector, bookApiProvider);
  }
}
