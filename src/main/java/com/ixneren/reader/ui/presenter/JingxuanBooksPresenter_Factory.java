/*
 * Builds a new JingxuanBooksPresenter on every get call. It constructs the presenter with a
 * BookApi taken from the provider, then applies the members injector before returning it. create
 * is a static shorthand for the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JingxuanBooksPresenter_Factory implements Factory<JingxuanBooksPresenter> {

    public final MembersInjector<JingxuanBooksPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public JingxuanBooksPresenter_Factory(MembersInjector<JingxuanBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public JingxuanBooksPresenter get() {
        JingxuanBooksPresenter presenter = new JingxuanBooksPresenter(bookApiProvider.get());
        // Member injection runs after the constructor, so fields it sets are not yet available
        // inside the constructor.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<JingxuanBooksPresenter> create(
            MembersInjector<JingxuanBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new JingxuanBooksPresenter_Factory(membersInjector, bookApiProvider);
    }
}
