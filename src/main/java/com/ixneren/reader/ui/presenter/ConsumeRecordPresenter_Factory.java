/*
 * Produces ConsumeRecordPresenter objects, each built from a BookApi taken from the injected
 * provider and finished by the members injector before it is returned; nothing is cached between
 * calls.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsumeRecordPresenter_Factory implements Factory<ConsumeRecordPresenter> {
    public final MembersInjector<ConsumeRecordPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public ConsumeRecordPresenter_Factory(
            MembersInjector<ConsumeRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public ConsumeRecordPresenter get() {
        ConsumeRecordPresenter instance = new ConsumeRecordPresenter(bookApiProvider.get());
        // Order matters here: the instance must exist before members can be injected into it, and
        // callers only receive it after both steps.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ConsumeRecordPresenter> create(
            MembersInjector<ConsumeRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new ConsumeRecordPresenter_Factory(membersInjector, bookApiProvider);
    }
}
