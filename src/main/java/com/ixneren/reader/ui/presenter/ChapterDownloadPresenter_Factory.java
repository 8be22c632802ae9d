/*
 * Creates ChapterDownloadPresenter instances for a chosen view type T. get() draws a BookApi from
 * bookApiProvider, builds the generic presenter with it, and applies membersInjector before
 * returning it. T is only carried through to the returned presenter, and the factory itself never
 * uses it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.ChapterDownloadContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterDownloadPresenter_Factory<T extends ChapterDownloadContract.View> implements Factory<ChapterDownloadPresenter<T>> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<ChapterDownloadPresenter<T>> membersInjector;

    public ChapterDownloadPresenter_Factory(MembersInjector<ChapterDownloadPresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public ChapterDownloadPresenter<T> get() {
        // The diamond infers T from the declared return type, and the BookApi is the only
        // constructor argument.
        ChapterDownloadPresenter<T> presenter = new ChapterDownloadPresenter<>(this.bookApiProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Being a generic static method lets callers fix T at the call site, for example by assigning
     * the result to Factory<ChapterDownloadPresenter<ChapterDownloadContract.View>>.
     */
    public static <T extends ChapterDownloadContract.View> Factory<ChapterDownloadPresenter<T>> create(MembersInjector<ChapterDownloadPresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
        return new ChapterDownloadPresenter_Factory<>(membersInjector, bookApiProvider);
    }
}
