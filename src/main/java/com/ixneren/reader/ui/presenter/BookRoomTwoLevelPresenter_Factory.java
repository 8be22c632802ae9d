/*
 * Supplies BookRoomTwoLevelPresenter instances to the dependency graph. Each get() takes a BookApi
 * from the provider, constructs a new presenter with it, and then passes that presenter to the
 * members injector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRoomTwoLevelPresenter_Factory implements Factory<BookRoomTwoLevelPresenter> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<BookRoomTwoLevelPresenter> membersInjector;

    public BookRoomTwoLevelPresenter_Factory(MembersInjector<BookRoomTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookRoomTwoLevelPresenter get() {
        // The provider is queried on every call, so whether presenters share one BookApi depends
        // on how that provider was bound.
        BookRoomTwoLevelPresenter presenter = new BookRoomTwoLevelPresenter(this.bookApiProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<BookRoomTwoLevelPresenter> create(MembersInjector<BookRoomTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new BookRoomTwoLevelPresenter_Factory(membersInjector, bookApiProvider);
    }
}
