/*
 * Fills the injectable fields of a RegistActivity. The BaseActivity injector runs first, then
 * mPresenter is set from the UserRegistPresenter provider. A null instance is rejected with a
 * NullPointerException before anything is injected.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.UserRegistPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistActivity_MembersInjector implements MembersInjector<RegistActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<UserRegistPresenter> mPresenterProvider;

    public RegistActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<UserRegistPresenter> mPresenterProvider) {
        // Java asserts only run when assertions are enabled, so otherwise a null argument is
        // stored without a check.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(RegistActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // Each injection calls get() on the provider. Whether that yields a shared presenter
            // depends on the provider's scope.
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    /**
     * Static factory equivalent to calling the constructor directly.
     */
    public static MembersInjector<RegistActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<UserRegistPresenter> mPresenterProvider) {
        return new RegistActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
