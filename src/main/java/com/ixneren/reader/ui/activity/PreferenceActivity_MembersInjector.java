/*
 * Injects a PreferenceActivity for Dagger. The BaseActivity injector fills the inherited fields
 * first, then mPreferenceSettingPresenter is set from its provider. The create factory builds the
 * injector from these two collaborators, which stay fixed because both fields are final.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferenceActivity_MembersInjector implements MembersInjector<PreferenceActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<PreferenceSettingPresenter> mPreferenceSettingPresenterProvider;

    public PreferenceActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<PreferenceSettingPresenter> mPreferenceSettingPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPreferenceSettingPresenterProvider = mPreferenceSettingPresenterProvider;
    }

    @Override
    public void injectMembers(PreferenceActivity instance) {
        // Throws before any field is touched, so a null target leaves both the supertype injector
        // and the provider unused.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base step comes first, so the subclass presenter assignment is the last write this
        // injector makes to the activity.
        supertypeInjector.injectMembers(instance);
        instance.mPreferenceSettingPresenter = mPreferenceSettingPresenterProvider.get();
    }

    public static MembersInjector<PreferenceActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<PreferenceSettingPresenter> mPreferenceSettingPresenterProvider) {
        return new PreferenceActivity_MembersInjector(supertypeInjector, mPreferenceSettingPresenterProvider);
    }
}
