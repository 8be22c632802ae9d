/*
 * Dagger members injector for BaseRVFragment. create wraps an injector for the supertype and a
 * presenter provider. injectMembers runs the supertype's injection and then assigns a presenter
 * taken from the provider.
 */
package com.ixneren.reader.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseFragment members first, then mPresenter. attachView relies on mPresenter being
 * set before it runs.
 */
public final class BaseRVFragment_MembersInjector<P extends BaseContract.BasePresenter, T>
        implements MembersInjector<BaseRVFragment<P, T>> {
    public final MembersInjector<? super BaseRVFragment<P, T>> supertypeInjector;
    public final Provider<P> mPresenterProvider;

    public BaseRVFragment_MembersInjector(
            MembersInjector<? super BaseRVFragment<P, T>> supertypeInjector, Provider<P> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that takes the same two arguments as the constructor.
     */
    public static <P extends BaseContract.BasePresenter, T> MembersInjector<BaseRVFragment<P, T>> create(
            MembersInjector<? super BaseRVFragment<P, T>> supertypeInjector, Provider<P> mPresenterProvider) {
        return new BaseRVFragment_MembersInjector<>(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseRVFragment<P, T> instance) {
        // Fails fast on a null target instead of injecting nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Takes a value from the provider on each injection; whether every fragment gets the same
        // presenter depends on the provider's scope.
        instance.mPresenter = mPresenterProvider.get();
    }
}
