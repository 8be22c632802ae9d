/*
 * Creates CommunityPresenter objects on demand: get() reads a BookApi from its provider,
 * constructs the presenter with it, and then applies member injection before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityPresenter_Factory implements Factory<CommunityPresenter> {
    public final MembersInjector<CommunityPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public CommunityPresenter_Factory(
            MembersInjector<CommunityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public CommunityPresenter get() {
        CommunityPresenter instance = new CommunityPresenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point equivalent to the constructor; both arguments are stored as given and
     * only used when get() is called.
     */
    public static Factory<CommunityPresenter> create(
            MembersInjector<CommunityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new CommunityPresenter_Factory(membersInjector, bookApiProvider);
    }
}
