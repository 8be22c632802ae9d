/*
 * Dagger factory that creates a new TodayFreePresenter every time get is called. It takes a
 * BookApi from the stored provider for constructor injection, then hands the instance to the
 * members injector before returning it. create is the static way to build the factory from those
 * two dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayFreePresenter_Factory implements Factory<TodayFreePresenter> {
    public final MembersInjector<TodayFreePresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public TodayFreePresenter_Factory(
            MembersInjector<TodayFreePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public TodayFreePresenter get() {
        TodayFreePresenter instance = new TodayFreePresenter(bookApiProvider.get());
        // This runs after the constructor, so field injection only ever sees a fully constructed
        // presenter.
        membersInjector.injectMembers(instance);
        return instance;
    }
    public static Factory<TodayFreePresenter> create(
            MembersInjector<TodayFreePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new TodayFreePresenter_Factory(membersInjector, bookApiProvider);
    }
}
