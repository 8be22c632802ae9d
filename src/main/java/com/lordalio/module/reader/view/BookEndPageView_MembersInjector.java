/*
 * Sets the bookApi field of a BookEndPageView from a Provider. create and the constructor only
 * store the provider, and each injectMembers call asks it for a value, rejecting a null target
 * with NullPointerException.
 */
package com.lordalio.module.reader.view;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookEndPageView_MembersInjector implements MembersInjector<BookEndPageView> {
    private final Provider<BookApi> bookApiProvider;

    public BookEndPageView_MembersInjector(Provider<BookApi> provider) {
        // The assert runs only when the JVM has assertions enabled.
        assert provider != null;
        this.bookApiProvider = provider;
    }

    public static MembersInjector<BookEndPageView> create(Provider<BookApi> provider) {
        return new BookEndPageView_MembersInjector(provider);
    }

    @Override
    public void injectMembers(BookEndPageView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bookApi = bookApiProvider.get();
    }

}
