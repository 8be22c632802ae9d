/*
 * Provides NewAudioBookListPresenter objects to Dagger. get() hands a BookApi from the provider to
 * the constructor, then runs the members injector on the new presenter before returning it. The
 * static create method assembles the factory from the injector and the provider.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAudioBookListPresenter_Factory implements Factory<NewAudioBookListPresenter> {
  public final MembersInjector<NewAudioBookListPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public NewAudioBookListPresenter_Factory(
      MembersInjector<NewAudioBookListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public NewAudioBookListPresenter get() {
    // Every call builds a fresh presenter, and the BookApi is drawn from the provider each time,
    // so any sharing depends on that provider.
    NewAudioBookListPresenter presenter = new NewAudioBookListPresenter(bookApiProvider.get());
    // Member injection follows the constructor because it operates on the instance that was just
    // created.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<NewAudioBookListPresenter> create(
      MembersInjector<NewAudioBookListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new NewAudioBookListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
