/*
 * Dagger factory producing a fresh TopicDetailPresenter per get call. The BookApi comes from the
 * provider and feeds the constructor, after which the members injector fills the instance's
 * injected members. The static create method packages the injector and provider into a new
 * factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class  TopicDetailPresenter_Factory implements Factory<TopicDetailPresenter> {
    public final MembersInjector<TopicDetailPresenter> membersInjector;
    public final Provider<BookApi> bookApiProvider;


    public TopicDetailPresenter_Factory(
            MembersInjector<TopicDetailPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public TopicDetailPresenter get() {
        TopicDetailPresenter instance = new TopicDetailPresenter(bookApiProvider.get());
        // Members are injected only once the constructor has returned and stored the BookApi.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TopicDetailPresenter> create(
            MembersInjector<TopicDetailPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new TopicDetailPresenter_Factory(membersInjector, bookApiProvider);
    }
}
