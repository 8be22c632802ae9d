/*
 * Fills the injectable fields of an existing QuicklyRegistActivity. injectMembers first passes the
 * activity to the ForgetPaswdAndRegistBaseActivity injector for its inherited fields, then sets
 * its presenter field from the provider. Both collaborators arrive through the constructor or
 * create and stay fixed, so one injector can serve repeated injections.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuicklyRegistActivity_MembersInjector implements MembersInjector<QuicklyRegistActivity> {
    public final MembersInjector<ForgetPaswdAndRegistBaseActivity> supertypeInjector;
    public final Provider<QuicklyRegistPresenter> presenterProvider;

    public QuicklyRegistActivity_MembersInjector(MembersInjector<ForgetPaswdAndRegistBaseActivity> supertypeInjector, Provider<QuicklyRegistPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QuicklyRegistActivity> create(MembersInjector<ForgetPaswdAndRegistBaseActivity> supertypeInjector, Provider<QuicklyRegistPresenter> presenterProvider) {
        return new QuicklyRegistActivity_MembersInjector(supertypeInjector, presenterProvider);
    }

    @Override
    public void injectMembers(QuicklyRegistActivity instance) {
        // Null fails fast with a NullPointerException, so neither the supertype injector nor the
        // provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // presenter is set only after the inherited fields are filled, taking the provider's
            // value at call time.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
