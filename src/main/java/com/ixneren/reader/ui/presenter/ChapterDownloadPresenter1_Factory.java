/*
 * Supplies ChapterDownloadPresenter1 instances. get() fetches a BookApi from bookApiProvider and
 * passes it to the subclass constructor, which forwards it to ChapterDownloadPresenter, then
 * applies membersInjector to the finished object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterDownloadPresenter1_Factory implements Factory<ChapterDownloadPresenter1> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<ChapterDownloadPresenter1> membersInjector;

    public ChapterDownloadPresenter1_Factory(MembersInjector<ChapterDownloadPresenter1> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public ChapterDownloadPresenter1 get() {
        ChapterDownloadPresenter1 presenter = new ChapterDownloadPresenter1(this.bookApiProvider.get());
        // This runs only after both the subclass and the parent constructor have completed, so the
        // object is fully constructed.
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<ChapterDownloadPresenter1> create(MembersInjector<ChapterDownloadPresenter1> membersInjector, Provider<BookApi> bookApiProvider) {
        return new ChapterDownloadPresenter1_Factory(membersInjector, bookApiProvider);
    }
}
