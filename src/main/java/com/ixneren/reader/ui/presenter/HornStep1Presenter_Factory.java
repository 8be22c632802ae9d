/*
 * Builds a fresh HornStep1Presenter each time get is called. It constructs the presenter with a
 * BookApi from the provider, then lets the members injector fill any injected members. create
 * wraps the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HornStep1Presenter_Factory implements Factory<HornStep1Presenter> {

    public final MembersInjector<HornStep1Presenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public HornStep1Presenter_Factory(MembersInjector<HornStep1Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public HornStep1Presenter get() {
        HornStep1Presenter presenter = new HornStep1Presenter(bookApiProvider.get());
        // Field and method injection happen after construction, so the constructor sees only the
        // BookApi argument.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HornStep1Presenter> create(
            MembersInjector<HornStep1Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new HornStep1Presenter_Factory(membersInjector, bookApiProvider);
    }
}
