/*
 * Fills a RechargeFragment's injected members. The BaseFragment part goes through
 * supertypeInjector, then mPresenter is taken from mPresenterProvider.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.RechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeFragment_MembersInjector
    implements MembersInjector<RechargeFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<RechargePresenter> mPresenterProvider;

  public RechargeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RechargePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RechargePresenter> mPresenterProvider) {
    return new RechargeFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeFragment instance) {
    // A null instance is rejected before either injector runs, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so the inherited fields are already in place by the
    // time mPresenter is set.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether that yields a fresh presenter depends on
    // how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

}
