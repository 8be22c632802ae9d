/*
 * Dagger factory that creates a TopicPresenter on every get call. It passes the provider's BookApi
 * to the constructor and then runs the members injector on the result. The static create method
 * builds the factory from the injector and provider.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicPresenter_Factory implements Factory<TopicPresenter> {
    public final MembersInjector<TopicPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public TopicPresenter_Factory(
            MembersInjector<TopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public TopicPresenter get() {
        TopicPresenter instance = new TopicPresenter(bookApiProvider.get());
        // Members are injected only after the constructor has run, so injected fields are filled
        // last.
        membersInjector.injectMembers(instance);
        return instance;
    }
    public static Factory<TopicPresenter> create(
            MembersInjector<TopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new TopicPresenter_Factory(membersInjector, bookApiProvider);
    }
}
