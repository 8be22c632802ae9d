/*
 * Fills the injectable members of a PreferenceSettingActivity: first whatever its BaseRVActivity
 * base declares for a list of ChannelBean items, through the supertype injector, then mPresenter
 * from a PreferencePresenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.ui.presenter.PreferencePresenter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class PreferenceSettingActivity_MembersInjector implements MembersInjector<PreferenceSettingActivity> {
  /**
   * The type argument matches the activity's base class, so this injector covers the base's
   * members for that exact parameterisation.
   */
  public final MembersInjector<BaseRVActivity<List<UserHobbyRequest.DataBean.ChannelBean>>> supertypeInjector;

  public final Provider<PreferencePresenter> mPresenterProvider;

  public PreferenceSettingActivity_MembersInjector(MembersInjector<BaseRVActivity<List<UserHobbyRequest.DataBean.ChannelBean>>> supertypeInjector, Provider<PreferencePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreferenceSettingActivity> create(MembersInjector<BaseRVActivity<List<UserHobbyRequest.DataBean.ChannelBean>>> supertypeInjector, Provider<PreferencePresenter> mPresenterProvider) {
    return new PreferenceSettingActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(PreferenceSettingActivity instance) {
    if (instance == null) {
      // Thrown before any field is touched, so a null call leaves nothing half injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get anew, and whether that yields a shared presenter depends on the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }
}
