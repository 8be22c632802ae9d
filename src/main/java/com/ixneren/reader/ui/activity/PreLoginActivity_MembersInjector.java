/*
 * Sets the LoginPresenter field of a PreLoginActivity for Dagger, after the injector for
 * BaseFullScreenActivity has filled the inherited fields. The create factory wraps the two
 * collaborators and stores them as given.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreLoginActivity_MembersInjector implements MembersInjector<PreLoginActivity> {
    public final MembersInjector<BaseFullScreenActivity> supertypeInjector;
    public final Provider<LoginPresenter> mPresenterProvider;

    public PreLoginActivity_MembersInjector(
            MembersInjector<BaseFullScreenActivity> supertypeInjector,
            Provider<LoginPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(PreLoginActivity instance) {
        // Null is rejected before any injection, so neither the supertype injector nor the
        // provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection calls the provider. Whether activities share one presenter depends on how
        // that provider is bound.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<PreLoginActivity> create(
            MembersInjector<BaseFullScreenActivity> supertypeInjector,
            Provider<LoginPresenter> mPresenterProvider) {
        return new PreLoginActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
