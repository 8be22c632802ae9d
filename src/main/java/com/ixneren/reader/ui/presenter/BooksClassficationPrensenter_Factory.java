/*
 * Dagger factory that builds a new BooksClassficationPrensenter on every get call. It passes in
 * the BookApi from bookApiProvider, then lets the members injector fill the instance's injected
 * members before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooksClassficationPrensenter_Factory implements Factory<BooksClassficationPrensenter> {
    private final MembersInjector<BooksClassficationPrensenter> booksClassficationPrensenterMembersInjector;
    private final Provider<BookApi> bookApiProvider;

    public BooksClassficationPrensenter_Factory(MembersInjector<BooksClassficationPrensenter> booksClassficationPrensenterMembersInjector, Provider<BookApi> bookApiProvider) {
        this.booksClassficationPrensenterMembersInjector = booksClassficationPrensenterMembersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BooksClassficationPrensenter get() {
        BooksClassficationPrensenter instance = new BooksClassficationPrensenter(bookApiProvider.get());
        // Member injection has to follow construction because it works on the finished instance.
        booksClassficationPrensenterMembersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * create only stores the two arguments; no presenter exists until get is called.
     */
    public static Factory<BooksClassficationPrensenter> create(MembersInjector<BooksClassficationPrensenter> booksClassficationPrensenterMembersInjector, Provider<BookApi> bookApiProvider) {
        return new BooksClassficationPrensenter_Factory(booksClassficationPrensenterMembersInjector, bookApiProvider);
    }
}
