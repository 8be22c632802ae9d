/*
 * Fills the injectable fields of a NewLoginActivity. The base-class injector runs first, then
 * mPresenter is set from the LoginPresenter provider, so base fields are in place before the
 * subclass field.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLoginActivity_MembersInjector implements MembersInjector<NewLoginActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<LoginPresenter> mPresenterProvider;

    public NewLoginActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> mPresenterProvider) {
        // Java asserts only run when assertions are enabled, so with them off a null argument is
        // stored without a check.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(NewLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // The presenter comes from a get() call made on every injection; whether it is a new
            // instance depends on the provider's scope.
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    /**
     * Static factory with the same arguments and result as the constructor.
     */
    public static MembersInjector<NewLoginActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> mPresenterProvider) {
        return new NewLoginActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
