/*
 * Fills the injectable fields of a LoginActivity in two steps: everything BaseActivity declares
 * goes through the supertype injector, then the activity's own presenter comes from a provider.
 * Both collaborators are fixed at construction, usually through create.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<LoginPresenter> mPresenterProvider;

    public LoginActivity_MembersInjector(MembersInjector<BaseActivity> membersInjector, Provider<LoginPresenter> provider) {
        this.supertypeInjector = membersInjector;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<LoginActivity> create(MembersInjector<BaseActivity> membersInjector, Provider<LoginPresenter> provider) {
        return new LoginActivity_MembersInjector(membersInjector, provider);
    }

    @Override
    public void injectMembers(LoginActivity loginActivity) {
        // A null target is rejected before either injector runs, so no half-injected state can
        // arise.
        if (loginActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled before the subclass field, following the class hierarchy
        // from parent to child.
        this.supertypeInjector.injectMembers(loginActivity);
        // get is called once per injection; whether it returns a fresh or a shared presenter
        // depends on how the provider is bound.
        loginActivity.mPresenter = this.mPresenterProvider.get();
    }
}
