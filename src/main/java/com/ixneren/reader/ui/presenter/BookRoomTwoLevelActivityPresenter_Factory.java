/*
 * Creates BookRoomTwoLevelActivityPresenter objects on demand. get() asks bookApiProvider for a
 * BookApi, constructs the presenter with it, then hands the instance to membersInjector so its
 * injected fields are filled before the caller sees it. create() is a static shortcut that calls
 * the constructor with the same two arguments.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRoomTwoLevelActivityPresenter_Factory implements Factory<BookRoomTwoLevelActivityPresenter> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<BookRoomTwoLevelActivityPresenter> membersInjector;

    public BookRoomTwoLevelActivityPresenter_Factory(MembersInjector<BookRoomTwoLevelActivityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookRoomTwoLevelActivityPresenter get() {
        BookRoomTwoLevelActivityPresenter presenter = new BookRoomTwoLevelActivityPresenter(this.bookApiProvider.get());
        // Injected fields are still unset while the constructor runs, so the constructor can rely
        // only on bookApi.
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<BookRoomTwoLevelActivityPresenter> create(MembersInjector<BookRoomTwoLevelActivityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new BookRoomTwoLevelActivityPresenter_Factory(membersInjector, bookApiProvider);
    }
}
