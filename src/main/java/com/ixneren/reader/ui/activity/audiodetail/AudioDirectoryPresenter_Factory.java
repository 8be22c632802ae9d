/*
 * Builds AudioDirectoryPresenter instances. Each get call constructs a presenter with a BookApi
 * taken from its provider, then runs the members injector on it before returning it. The create
 * method wraps the two dependencies into a factory.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioDirectoryPresenter_Factory implements Factory<AudioDirectoryPresenter> {
  public final MembersInjector<AudioDirectoryPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AudioDirectoryPresenter_Factory(
      MembersInjector<AudioDirectoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AudioDirectoryPresenter get() {
    AudioDirectoryPresenter presenter = new AudioDirectoryPresenter(bookApiProvider.get());
    // Field injection runs only after construction, so injected fields are still unset while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AudioDirectoryPresenter> create(
      MembersInjector<AudioDirectoryPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new AudioDirectoryPresenter_Factory(membersInjector, bookApiProvider);
  }
}
