/*
 * Makes BookshelfPresenter instances by reading a BookApi from its provider, passing it into the
 * presenter's constructor, and running the members injector over the result. Constructor injection
 * always comes before member injection, and each get() call gives a new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookshelfPresenter_Factory implements Factory<BookshelfPresenter> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<BookshelfPresenter> membersInjector;

    public BookshelfPresenter_Factory(MembersInjector<BookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookshelfPresenter get() {
        BookshelfPresenter presenter = new BookshelfPresenter(this.bookApiProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Static entry point that does the same as calling the constructor with these two arguments.
     */
    public static Factory<BookshelfPresenter> create(MembersInjector<BookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new BookshelfPresenter_Factory(membersInjector, bookApiProvider);
    }
}
