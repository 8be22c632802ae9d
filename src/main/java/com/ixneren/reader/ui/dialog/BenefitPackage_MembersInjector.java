package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets BenefitPackage.mBookApi from the provider. A null target is
 * rejected with a NullPointerException before the provider is called.
 */
public final class BenefitPackage_MembersInjector implements MembersInjector<BenefitPackage> {
    private final Provider<BookApi> mBookApiProvider;

    public BenefitPackage_MembersInjector(Provider<BookApi> mBookApiProvider) {
        assert mBookApiProvider != null;
        this.mBookApiProvider = mBookApiProvider;
    }

    @Override
    public void injectMembers(BenefitPackage instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mBookApi = this.mBookApiProvider.get();
        }
    }

    public static MembersInjector<BenefitPackage> create(Provider<BookApi> mBookApiProvider) {
        return new BenefitPackage_MembersInjector(mBookApiProvider);
    }
}
