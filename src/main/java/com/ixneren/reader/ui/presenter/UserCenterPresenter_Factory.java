/*
 * Dagger factory returning a new UserCenterPresenter from every get call. It passes the provider's
 * BookApi into the constructor, then gives the instance to the members injector before returning
 * it. The static create method wraps the two dependencies in a new factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
    public final MembersInjector<UserCenterPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;


    public UserCenterPresenter_Factory(
            MembersInjector<UserCenterPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;

    }

    @Override
    public UserCenterPresenter get() {
        UserCenterPresenter instance = new UserCenterPresenter(bookApiProvider.get());
        // Member injection happens only after the constructor has stored the BookApi.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UserCenterPresenter> create(
            MembersInjector<UserCenterPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new UserCenterPresenter_Factory(membersInjector, bookApiProvider);
    }
}
