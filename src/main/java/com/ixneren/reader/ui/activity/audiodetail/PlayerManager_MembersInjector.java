/*
 * Fills the bookApi field of a PlayerManager from a BookApi provider. The provider is passed in
 * through the constructor or create, and each injectMembers call on a non-null instance asks it
 * for a value.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerManager_MembersInjector implements MembersInjector<PlayerManager> {
    public final Provider<BookApi> bookApiProvider;

    public PlayerManager_MembersInjector(
            Provider<BookApi> bookApiProvider) {

        this.bookApiProvider = bookApiProvider;
    }

    public static MembersInjector<PlayerManager> create(
            Provider<BookApi> bookApiProvider) {
        return new PlayerManager_MembersInjector(bookApiProvider);
    }

    @Override
    public void injectMembers(PlayerManager instance) {
        // A null target fails at once here, before any provider lookup or field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bookApi = bookApiProvider.get();
    }
}
