/*
 * Dagger factory that returns a new TopicFragmentPresenter from each get call. It builds the
 * presenter with a BookApi drawn from the provider, then lets the members injector complete the
 * object. create is a static shortcut that wraps the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class  TopicFragmentPresenter_Factory implements Factory<TopicFragmentPresenter> {
    public final MembersInjector<TopicFragmentPresenter> membersInjector;
    public final Provider<BookApi> bookApiProvider;


    public TopicFragmentPresenter_Factory(
            MembersInjector<TopicFragmentPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public TopicFragmentPresenter get() {
        TopicFragmentPresenter instance = new TopicFragmentPresenter(bookApiProvider.get());
        // Member injection runs on the already constructed instance, after the BookApi is in
        // place.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TopicFragmentPresenter> create(
            MembersInjector<TopicFragmentPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new TopicFragmentPresenter_Factory(membersInjector, bookApiProvider);
    }
}
