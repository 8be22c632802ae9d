/*
 * Dagger factory that makes a new UserPagePresenter on each get call. It constructs the presenter
 * with a BookApi from the provider, then runs the members injector on it. create is the static
 * method that builds the factory from the injector and the provider.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class  UserPagePresenter_Factory implements Factory<UserPagePresenter> {
    public final MembersInjector<UserPagePresenter> membersInjector;
    public final Provider<BookApi> bookApiProvider;


    public UserPagePresenter_Factory(
            MembersInjector<UserPagePresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public UserPagePresenter get() {
        UserPagePresenter instance = new UserPagePresenter(bookApiProvider.get());
        // Members are injected after construction, once the BookApi field has been set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UserPagePresenter> create(
            MembersInjector<UserPagePresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new UserPagePresenter_Factory(membersInjector, bookApiProvider);
    }
}
