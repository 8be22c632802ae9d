/*
 * Builds a new HonorFansPresenter on every get call. It passes a BookApi from the provider to the
 * constructor, then applies the members injector to the new instance. create is a static shorthand
 * for the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HonorFansPresenter_Factory implements Factory<HonorFansPresenter> {

    public final MembersInjector<HonorFansPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public HonorFansPresenter_Factory(MembersInjector<HonorFansPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public HonorFansPresenter get() {
        HonorFansPresenter presenter = new HonorFansPresenter(bookApiProvider.get());
        // Fields set by the members injector arrive after the constructor returns, so the
        // constructor cannot rely on them.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HonorFansPresenter> create(
            MembersInjector<HonorFansPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new HonorFansPresenter_Factory(membersInjector, bookApiProvider);
    }
}
