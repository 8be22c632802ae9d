/*
 * Provides TaskPresenter objects for Dagger. Each get() builds a new presenter with a BookApi from
 * bookApiProvider and then applies membersInjector to it, so injected members are filled only
 * after the constructor has stored bookApi.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskPresenter_Factory implements Factory<TaskPresenter> {
    public final MembersInjector<TaskPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public TaskPresenter_Factory(
            MembersInjector<TaskPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public TaskPresenter get() {
        TaskPresenter instance = new TaskPresenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static wrapper around the constructor that takes the same two dependencies.
     */
    public static Factory<TaskPresenter> create(
            MembersInjector<TaskPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new TaskPresenter_Factory(membersInjector, bookApiProvider);
    }

}
