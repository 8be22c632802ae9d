/*
 * Produces BookStoreMonthPaymentPresenter objects. get() builds one from a BookApi drawn from
 * bookApiProvider, then lets membersInjector fill its injected members, and returns a new instance
 * every time.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Both dependencies are final and set once in the constructor, so each factory stays tied to the
 * provider and injector it was created with.
 */
public final class BookStoreMonthPaymentPresenter_Factory implements Factory<BookStoreMonthPaymentPresenter> {
    public final Provider<BookApi> bookApiProvider;
    public final MembersInjector<BookStoreMonthPaymentPresenter> membersInjector;

    public BookStoreMonthPaymentPresenter_Factory(MembersInjector<BookStoreMonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookStoreMonthPaymentPresenter get() {
        BookStoreMonthPaymentPresenter presenter = new BookStoreMonthPaymentPresenter(this.bookApiProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<BookStoreMonthPaymentPresenter> create(MembersInjector<BookStoreMonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new BookStoreMonthPaymentPresenter_Factory(membersInjector, bookApiProvider);
    }
}
