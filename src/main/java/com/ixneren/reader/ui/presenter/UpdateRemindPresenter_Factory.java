/*
 * Dagger factory that builds a new UpdateRemindPresenter on each get call. The stored provider
 * supplies the BookApi for the constructor, and the members injector then completes the instance.
 * create is the static way to assemble the factory from these two dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRemindPresenter_Factory implements Factory<UpdateRemindPresenter> {
    public final MembersInjector<UpdateRemindPresenter> membersInjector;

    public final Provider<BookApi> apiProvider;

    public UpdateRemindPresenter_Factory(
            MembersInjector<UpdateRemindPresenter> membersInjector, Provider<BookApi> apiProvider) {
        this.membersInjector = membersInjector;
        this.apiProvider = apiProvider;
    }

    @Override
    public UpdateRemindPresenter get() {
        UpdateRemindPresenter instance = new UpdateRemindPresenter(apiProvider.get());
        // This runs after construction, so injected members are set on a presenter whose BookApi
        // is already assigned.
        membersInjector.injectMembers(instance);
        return instance;
    }
    public static Factory<UpdateRemindPresenter> create(
            MembersInjector<UpdateRemindPresenter> membersInjector, Provider<BookApi> apiProvider) {
        return new UpdateRemindPresenter_Factory(membersInjector, apiProvider);
    }
}
