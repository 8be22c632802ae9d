/*
 * Produces AudioRecommendPresenter instances: each get() pulls a BookApi from its provider and
 * passes it to the constructor. It then runs the members injector on that new object before
 * returning it.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecommendPresenter_Factory implements Factory<AudioRecommendPresenter> {
  public final MembersInjector<AudioRecommendPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AudioRecommendPresenter_Factory(
      MembersInjector<AudioRecommendPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AudioRecommendPresenter get() {
    AudioRecommendPresenter presenter = new AudioRecommendPresenter(bookApiProvider.get());
    // Field injection follows construction, so injected fields are still unset while the
    // constructor body runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AudioRecommendPresenter> create(
      MembersInjector<AudioRecommendPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new AudioRecommendPresenter_Factory(membersInjector, bookApiProvider);
  }
}
