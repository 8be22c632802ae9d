/*
 * Injects a LoginNoUiActivity the same way the login screen is injected: inherited BaseActivity
 * members through the supertype injector, then its own LoginPresenter from the provider. create
 * pairs the two collaborators into one injector.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginNoUiActivity_MembersInjector implements MembersInjector<LoginNoUiActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<LoginPresenter> mPresenterProvider;

    /**
     * Both collaborators are stored as given, with no check, so a null one only surfaces when
     * injectMembers calls it.
     */
    public LoginNoUiActivity_MembersInjector(MembersInjector<BaseActivity> membersInjector, Provider<LoginPresenter> provider) {
        this.supertypeInjector = membersInjector;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<LoginNoUiActivity> create(MembersInjector<BaseActivity> membersInjector, Provider<LoginPresenter> provider) {
        return new LoginNoUiActivity_MembersInjector(membersInjector, provider);
    }

    @Override
    public void injectMembers(LoginNoUiActivity loginNoUiActivity) {
        // The null check runs first, so neither injector ever sees a null target.
        if (loginNoUiActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.supertypeInjector.injectMembers(loginNoUiActivity);
        // The presenter is assigned after the base members, and a provider call happens on every
        // injection.
        loginNoUiActivity.mPresenter = this.mPresenterProvider.get();
    }
}
