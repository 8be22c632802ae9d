/*
 * Builds BookRoomPresenter objects for Dagger. get() takes a BookApi from the provider, passes it
 * to the constructor, and runs the members injector on the new object before returning it, so each
 * call does both constructor and field injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRoomPresenter_Factory implements Factory<BookRoomPresenter> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<BookRoomPresenter> membersInjector;

    public BookRoomPresenter_Factory(MembersInjector<BookRoomPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookRoomPresenter get() {
        BookRoomPresenter presenter = new BookRoomPresenter(this.bookApiProvider.get());
        // Members injection can only run once an instance exists, and nothing is cached, so every
        // get() returns a separate presenter.
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<BookRoomPresenter> create(MembersInjector<BookRoomPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new BookRoomPresenter_Factory(membersInjector, bookApiProvider);
    }
}
