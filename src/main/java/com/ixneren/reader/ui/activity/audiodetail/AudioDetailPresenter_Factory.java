/*
 * Builds a new AudioDetailPresenter on each get call: it takes a BookApi from its provider, passes
 * it to the constructor, and then runs the members injector on the new presenter before returning
 * it.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioDetailPresenter_Factory implements Factory<AudioDetailPresenter> {
  public final MembersInjector<AudioDetailPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AudioDetailPresenter_Factory(
      MembersInjector<AudioDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AudioDetailPresenter get() {
    AudioDetailPresenter presenter = new AudioDetailPresenter(bookApiProvider.get());
    // Member injection follows construction, so any fields it sets are still unset while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AudioDetailPresenter> create(
      MembersInjector<AudioDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new AudioDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
