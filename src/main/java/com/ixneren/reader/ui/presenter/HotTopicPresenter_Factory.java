package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new HotTopicPresenter on every get call. It constructs the presenter with a BookApi
 * from the provider and then applies the members injector. create is a static shorthand for the
 * constructor.
 */
public final class HotTopicPresenter_Factory implements Factory<HotTopicPresenter> {

    public final MembersInjector<HotTopicPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public HotTopicPresenter_Factory(MembersInjector<HotTopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public HotTopicPresenter get() {
        // The BookApi comes from the provider at call time, and each call returns a new presenter.
        HotTopicPresenter presenter = new HotTopicPresenter(bookApiProvider.get());
        // Members are injected only after the constructor has finished.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HotTopicPresenter> create(
            MembersInjector<HotTopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new HotTopicPresenter_Factory(membersInjector, bookApiProvider);
    }
}
