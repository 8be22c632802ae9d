/*
 * Fills a SettingActivity's injected fields: the BaseActivity members through a supertype
 * injector, then its own presenter from a provider; create is a static factory taking the same two
 * collaborators.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<SettingPresenter> mPresenterProvider;

    public SettingActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
                                           Provider<SettingPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        // Rejects a null activity before either injector runs, so no partial injection can happen.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members go first so the BaseActivity part is set up before the subclass field is
        // assigned.
        supertypeInjector.injectMembers(instance);
        // get is called on every injection, so whether activities share one presenter depends on
        // the provider's scope.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<SettingActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<SettingPresenter> mPresenterProvider) {
        return new SettingActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
