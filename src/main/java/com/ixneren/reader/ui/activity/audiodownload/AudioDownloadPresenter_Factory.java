/*
 * Builds AudioDownloadPresenter instances for Dagger. Each get call takes a BookApi from its
 * provider, passes it to the constructor, then runs member injection on the new object, and create
 * wires the two providers into a new factory.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioDownloadPresenter_Factory implements Factory<AudioDownloadPresenter> {
    public final MembersInjector<AudioDownloadPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public AudioDownloadPresenter_Factory(MembersInjector<AudioDownloadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public AudioDownloadPresenter get() {
        // Nothing is cached here, so every call yields a separate presenter.
        AudioDownloadPresenter instance = new AudioDownloadPresenter(bookApiProvider.get());
        // Member injection runs only after construction, so injected fields are still unset while
        // the constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AudioDownloadPresenter> create(MembersInjector<AudioDownloadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new AudioDownloadPresenter_Factory(membersInjector, bookApiProvider);
    }
}
