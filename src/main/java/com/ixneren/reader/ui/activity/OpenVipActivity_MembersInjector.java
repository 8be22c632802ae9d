/*
 * Fills the injectable members of an OpenVipActivity for Dagger. injectMembers first runs the
 * injector for the BaseActivity superclass, then sets mPresenter from the supplied provider.
 * create is a static factory that builds the injector from those two parts.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.RechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenVipActivity_MembersInjector implements MembersInjector<OpenVipActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<RechargePresenter> mPresenterProvider;

  public OpenVipActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RechargePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OpenVipActivity instance) {
    // Injecting into a null reference is rejected at once, before either the superclass injector
    // or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are filled first, so inherited state is in place before the presenter
    // is assigned.
    supertypeInjector.injectMembers(instance);
    // Whether get returns a new or shared presenter depends on how the provider was bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OpenVipActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RechargePresenter> mPresenterProvider) {
    return new OpenVipActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
