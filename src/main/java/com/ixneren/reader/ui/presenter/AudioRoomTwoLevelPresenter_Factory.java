/*
 * Supplies AudioRoomTwoLevelPresenter objects through Dagger's Factory interface. get() pulls a
 * BookApi from bookApiProvider, passes it to the constructor, and then completes the object with
 * membersInjector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRoomTwoLevelPresenter_Factory implements Factory<AudioRoomTwoLevelPresenter> {
  public final MembersInjector<AudioRoomTwoLevelPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AudioRoomTwoLevelPresenter_Factory(
      MembersInjector<AudioRoomTwoLevelPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AudioRoomTwoLevelPresenter get() {
    AudioRoomTwoLevelPresenter instance = new AudioRoomTwoLevelPresenter(bookApiProvider.get());
    // Members are injected after construction, so any injected fields are set only once the
    // constructor has returned. Each call yields a separate presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AudioRoomTwoLevelPresenter> create(
      MembersInjector<AudioRoomTwoLevelPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    // Static helper that keeps both providers in a new factory instance.
    return new AudioRoomTwoLevelPresenter_Factory(membersInjector, bookApiProvider);
  }
}
