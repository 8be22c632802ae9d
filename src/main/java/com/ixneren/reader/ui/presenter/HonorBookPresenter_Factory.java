/*
 * Builds a new HonorBookPresenter on every get call. It takes a BookApi from the provider for the
 * constructor, then runs the members injector on the finished object. The static create method
 * does the same wiring as the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HonorBookPresenter_Factory implements Factory<HonorBookPresenter> {

    public final MembersInjector<HonorBookPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public HonorBookPresenter_Factory(MembersInjector<HonorBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public HonorBookPresenter get() {
        HonorBookPresenter presenter = new HonorBookPresenter(bookApiProvider.get());
        // Member injection runs only after construction, so any injected fields are still unset
        // while the constructor body runs.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HonorBookPresenter> create(
            MembersInjector<HonorBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new HonorBookPresenter_Factory(membersInjector, bookApiProvider);
    }
}
