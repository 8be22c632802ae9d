/*
 * Dagger members injector for ActivityCenterActivity: it first runs the injector for its
 * BaseRVActivity supertype, then sets the activity's presenter field from a provider. The
 * constructor and the static create factory only store these two collaborators. injectMembers must
 * receive a non-null instance.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCenterActivity_MembersInjector implements MembersInjector<ActivityCenterActivity> {
    /**
     * Handles the fields declared on the BaseRVActivity supertype, so this class only sets the
     * presenter itself.
     */
    public final MembersInjector<BaseRVActivity<ActivityListResult.ActivityistData>> supertypeInjector;
    public final Provider<ActivityCenterPresenter> mPresenterProvider;

    public ActivityCenterActivity_MembersInjector(MembersInjector<BaseRVActivity<ActivityListResult.ActivityistData>> supertypeInjector, Provider<ActivityCenterPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ActivityCenterActivity> create(MembersInjector<BaseRVActivity<ActivityListResult.ActivityistData>> supertypeInjector, Provider<ActivityCenterPresenter> mPresenterProvider) {
        return new ActivityCenterActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }

    public void injectMembers(ActivityCenterActivity instance) {
        // A null instance is rejected before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Supertype members are injected before the presenter, so the base-class state is
            // already set when mPresenter is assigned; the presenter is whatever instance the
            // provider yields on this call.
            this.supertypeInjector.injectMembers(instance);
            instance.mPresenter = (ActivityCenterPresenter) this.mPresenterProvider.get();
        }
    }
}
