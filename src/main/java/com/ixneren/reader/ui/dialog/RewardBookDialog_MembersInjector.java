/*
 * Dagger members injector for RewardBookDialog: injectMembers sets the dialog's package-visible
 * mBookApi from the provider given to create or the constructor.
 */
package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardBookDialog_MembersInjector implements MembersInjector<RewardBookDialog> {
    private final Provider<BookApi> mBookApiProvider;

    public RewardBookDialog_MembersInjector(Provider<BookApi> mBookApiProvider) {
        assert mBookApiProvider != null;
        this.mBookApiProvider = mBookApiProvider;
    }

    @Override
    public void injectMembers(RewardBookDialog instance) {
        // A null target fails at once with a NullPointerException and no field is touched.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so whether instances share a BookApi depends on
            // the provider's scope.
            instance.mBookApi = this.mBookApiProvider.get();
        }
    }

    public static MembersInjector<RewardBookDialog> create(Provider<BookApi> mBookApiProvider) {
        return new RewardBookDialog_MembersInjector(mBookApiProvider);
    }
}
