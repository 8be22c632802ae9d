package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets RechargeBookCurrencyDialog.mBookApi from the provider. A null target is
 * rejected with a NullPointerException before the provider is called.
 */
public final class RechargeBookCurrencyDialog_MembersInjector implements MembersInjector<RechargeBookCurrencyDialog> {
    private final Provider<BookApi> mBookApiProvider;

    public RechargeBookCurrencyDialog_MembersInjector(Provider<BookApi> mBookApiProvider) {
        assert mBookApiProvider != null;
        this.mBookApiProvider = mBookApiProvider;
    }

    @Override
    public void injectMembers(RechargeBookCurrencyDialog instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mBookApi = this.mBookApiProvider.get();
        }
    }

    public static MembersInjector<RechargeBookCurrencyDialog> create(Provider<BookApi> mBookApiProvider) {
        return new RechargeBookCurrencyDialog_MembersInjector(mBookApiProvider);
    }
}
