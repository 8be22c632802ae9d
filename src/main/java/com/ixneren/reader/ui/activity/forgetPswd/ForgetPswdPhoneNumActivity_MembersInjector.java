/*
 * Fills the injectable fields of an existing ForgetPswdPhoneNumActivity. injectMembers passes the
 * activity to the BaseActivity injector, then sets its present field from the presenter provider.
 * Both collaborators come through the constructor or create and are never reassigned, so one
 * injector instance can serve many activities.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPswdPhoneNumActivity_MembersInjector implements MembersInjector<ForgetPswdPhoneNumActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<ForgetAndRegistCheckNumPresenter> presentProvider;

    public ForgetPswdPhoneNumActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ForgetAndRegistCheckNumPresenter> presentProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<ForgetPswdPhoneNumActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ForgetAndRegistCheckNumPresenter> presentProvider) {
        return new ForgetPswdPhoneNumActivity_MembersInjector(supertypeInjector, presentProvider);
    }

    @Override
    public void injectMembers(ForgetPswdPhoneNumActivity instance) {
        // A null activity fails here, before either collaborator is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass fields are filled first, so the inherited part is set before present.
            this.supertypeInjector.injectMembers(instance);
            // The provider is asked on every call, so each activity gets whatever instance that
            // provider yields.
            instance.present = this.presentProvider.get();
        }
    }
}
