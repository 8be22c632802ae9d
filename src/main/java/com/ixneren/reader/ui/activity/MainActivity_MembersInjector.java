/*
 * Injects a MainActivity: the supertype injector fills the members declared by RxAppCompatActivity
 * first, then mPresenter gets a MainActivityPresenter from the provider. Its supertype is
 * RxAppCompatActivity, not BaseActivity as in the login injectors.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    public final MembersInjector<RxAppCompatActivity> supertypeInjector;
    public final Provider<MainActivityPresenter> mPresenterProvider;

    public MainActivity_MembersInjector(MembersInjector<RxAppCompatActivity> membersInjector, Provider<MainActivityPresenter> provider) {
        this.supertypeInjector = membersInjector;
        this.mPresenterProvider = provider;
    }

    /**
     * Static factory that wraps the constructor and returns the injector as the MembersInjector
     * interface.
     */
    public static MembersInjector<MainActivity> create(MembersInjector<RxAppCompatActivity> membersInjector, Provider<MainActivityPresenter> provider) {
        return new MainActivity_MembersInjector(membersInjector, provider);
    }

    @Override
    public void injectMembers(MainActivity mainActivity) {
        // Rejects a null target before any injection, so no field is written.
        if (mainActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are filled before the subclass's own presenter field.
        this.supertypeInjector.injectMembers(mainActivity);
        // The provider is asked for a presenter each time injectMembers runs.
        mainActivity.mPresenter = this.mPresenterProvider.get();
    }
}
