/*
 * Builds a fresh HornStep2Presenter each time get is called. It constructs the presenter with a
 * BookApi drawn from the provider, then runs the members injector on it before returning it.
 * create simply calls the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HornStep2Presenter_Factory implements Factory<HornStep2Presenter> {

    public final MembersInjector<HornStep2Presenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public HornStep2Presenter_Factory(MembersInjector<HornStep2Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public HornStep2Presenter get() {
        HornStep2Presenter presenter = new HornStep2Presenter(bookApiProvider.get());
        // The order matters: the object must exist before its members can be injected, so
        // constructor injection always comes first.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HornStep2Presenter> create(
            MembersInjector<HornStep2Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new HornStep2Presenter_Factory(membersInjector, bookApiProvider);
    }
}
