/*
 * Dagger members injector for HornStep1Activity: it runs the injector for the BaseRVActivity
 * supertype, then sets the activity's presenter from a provider, and create is a static factory
 * equivalent to the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HornStep1Activity_MembersInjector implements MembersInjector<HornStep1Activity> {
  public final MembersInjector<BaseRVActivity<HornData.DataBean>> supertypeInjector;
  public final Provider<HornStep1Presenter> mPresenterProvider;

  public HornStep1Activity_MembersInjector(
      MembersInjector<BaseRVActivity<HornData.DataBean>> supertypeInjector,
      Provider<HornStep1Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HornStep1Activity> create(MembersInjector<BaseRVActivity<HornData.DataBean>> supertypeInjector,
                                                          Provider<HornStep1Presenter> mPresenterProvider) {
    return new HornStep1Activity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(HornStep1Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before mPresenter, so base-class state is set first.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether presenters are shared depends on how
    // the provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }
}
