package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ImportLocalBookPresenter on every get call. It constructs the presenter with a
 * BookApi from the provider, then runs the members injector on it. create is a static shorthand
 * for the constructor.
 */
public final class ImportLocalBookPresenter_Factory implements Factory<ImportLocalBookPresenter> {

    public final MembersInjector<ImportLocalBookPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public ImportLocalBookPresenter_Factory(MembersInjector<ImportLocalBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public ImportLocalBookPresenter get() {
        // Nothing here calls setContext, so the returned presenter has no Context until a caller
        // sets one.
        ImportLocalBookPresenter presenter = new ImportLocalBookPresenter(bookApiProvider.get());
        // Injection of members follows construction, so the constructor sees only the BookApi
        // argument.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<ImportLocalBookPresenter> create(
            MembersInjector<ImportLocalBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new ImportLocalBookPresenter_Factory(membersInjector, bookApiProvider);
    }
}
