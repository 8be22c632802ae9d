/*
 * Builds ChapterCommentFragmentPresenter objects for injection. get() obtains a BookApi from
 * bookApiProvider, constructs the presenter with it, runs membersInjector on it, and returns it,
 * so each call yields a separate presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterCommentFragmentPresenter_Factory implements Factory<ChapterCommentFragmentPresenter> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<ChapterCommentFragmentPresenter> membersInjector;

    public ChapterCommentFragmentPresenter_Factory(MembersInjector<ChapterCommentFragmentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public ChapterCommentFragmentPresenter get() {
        // If the provider throws, no presenter is created and the members injector is never
        // reached.
        ChapterCommentFragmentPresenter presenter = new ChapterCommentFragmentPresenter(this.bookApiProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<ChapterCommentFragmentPresenter> create(MembersInjector<ChapterCommentFragmentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new ChapterCommentFragmentPresenter_Factory(membersInjector, bookApiProvider);
    }
}
