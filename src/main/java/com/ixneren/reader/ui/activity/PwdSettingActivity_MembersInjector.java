/*
 * Fills the injectable fields of a PwdSettingActivity. injectMembers first runs the BaseActivity
 * injector on the same instance, then stores a TeenagerSettingPresenter from the provider in
 * mPresenter. Both dependencies are fixed when the injector is built, whether through the
 * constructor or through create.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdSettingActivity_MembersInjector
        implements MembersInjector<PwdSettingActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<TeenagerSettingPresenter> mPresenterProvider;

    public PwdSettingActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<TeenagerSettingPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PwdSettingActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<TeenagerSettingPresenter> mPresenterProvider) {
        return new PwdSettingActivity_MembersInjector(
                supertypeInjector,
                mPresenterProvider
        );
    }

    @Override
    public void injectMembers(PwdSettingActivity instance) {
        // A null instance is rejected before either injection step runs, so nothing is left half
        // filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are filled before mPresenter. get is called again on every injection,
        // so whether presenters are shared depends on the provider.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }
}
