/*
 * Dagger member injector for BindMobileActivity: it runs the BaseActivity injector on the
 * instance, then sets the presenter field from its provider. The provider is asked again on every
 * injectMembers call, so its scoping decides whether activities share a presenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileActivity_MembersInjector implements MembersInjector<BindMobileActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<BindMobilPresenter> mBindMobilPresenterProvider;

    public BindMobileActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BindMobilPresenter> mBindMobilPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mBindMobilPresenterProvider = mBindMobilPresenterProvider;
    }

    @Override
    public void injectMembers(BindMobileActivity instance) {
        // A null instance is rejected before either injector runs, so nothing is partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, so BaseActivity's fields are set before the
        // subclass field.
        supertypeInjector.injectMembers(instance);
        instance.mBindMobilPresenter = mBindMobilPresenterProvider.get();
    }

    /**
     * Static factory that only forwards both arguments to the constructor.
     */
    public static MembersInjector<BindMobileActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BindMobilPresenter> mBindMobilPresenterProvider) {
        return new BindMobileActivity_MembersInjector(supertypeInjector, mBindMobilPresenterProvider);
    }
}
