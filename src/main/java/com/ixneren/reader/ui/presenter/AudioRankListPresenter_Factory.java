/*
 * Builds AudioRankListPresenter instances for Dagger. Each get() takes a BookApi from its
 * provider, constructs a presenter with it, and runs the members injector on it before returning
 * it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRankListPresenter_Factory implements Factory<AudioRankListPresenter> {
  public final MembersInjector<AudioRankListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AudioRankListPresenter_Factory(
      MembersInjector<AudioRankListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AudioRankListPresenter get() {
    AudioRankListPresenter instance = new AudioRankListPresenter(bookApiProvider.get());
    // Members injection runs only after the constructor has finished. No instance is cached, so
    // every get() returns a new presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AudioRankListPresenter> create(
      MembersInjector<AudioRankListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Static entry point that wraps both providers in a new factory.
    return new AudioRankListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
