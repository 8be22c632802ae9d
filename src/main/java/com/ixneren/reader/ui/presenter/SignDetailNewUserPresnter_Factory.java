/*
 * Supplies SignDetailNewUserPresnter objects through Dagger's Factory interface. Construction
 * needs a BookApi, which is taken from bookApiProvider on each get() call. Field or method
 * injection by membersInjector runs only after the constructor, so the members it sets are not yet
 * available inside the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignDetailNewUserPresnter_Factory implements Factory<SignDetailNewUserPresnter> {
    public final MembersInjector<SignDetailNewUserPresnter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public SignDetailNewUserPresnter_Factory(
            MembersInjector<SignDetailNewUserPresnter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public SignDetailNewUserPresnter get() {
        SignDetailNewUserPresnter instance = new SignDetailNewUserPresnter(bookApiProvider.get());
        // Each get() returns a new instance; nothing here caches it.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SignDetailNewUserPresnter> create(
            MembersInjector<SignDetailNewUserPresnter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new SignDetailNewUserPresnter_Factory(membersInjector, bookApiProvider);
    }
}
