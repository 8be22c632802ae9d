/*
 * Fills a recycler-view fragment for Dagger by running the base-fragment injector first, then
 * assigning a presenter taken from its provider.
 */
package com.ixneren.reader.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecycelViewFragment_MembersInjector<P extends BaseContract.BasePresenter, T>
        implements MembersInjector<BaseRecycelViewFragment<P, T>> {
    public final MembersInjector<BaseFragment> supertypeInjector;
    public final Provider<P> mPresenterProvider;

    public BaseRecycelViewFragment_MembersInjector(
            MembersInjector<BaseFragment> supertypeInjector, Provider<P> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * A static factory that only stores the two dependencies; nothing is injected until
     * injectMembers is called.
     */
    public static <P extends BaseContract.BasePresenter, T> MembersInjector<BaseRecycelViewFragment<P, T>> create(
            MembersInjector<BaseFragment> supertypeInjector, Provider<P> mPresenterProvider) {
        return new BaseRecycelViewFragment_MembersInjector<>(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseRecycelViewFragment<P, T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before the presenter. A null instance fails fast, before
        // either step runs.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }
}
