/*
 * Injects a MyCouponListActivity. A supertype injector typed to BaseRVActivity over
 * MyCouponListData.DataBean fills the base members, then mPresenter gets a MyCouponListPresenter
 * from its provider. create is the factory that takes both.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponListActivity_MembersInjector implements MembersInjector<MyCouponListActivity> {
  public final MembersInjector<BaseRVActivity<MyCouponListData.DataBean>> supertypeInjector;
  public final Provider<MyCouponListPresenter> mPresenterProvider;

  public MyCouponListActivity_MembersInjector(
      MembersInjector<BaseRVActivity<MyCouponListData.DataBean>> supertypeInjector,
      Provider<MyCouponListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyCouponListActivity instance) {
    // A null instance throws NullPointerException before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector's element type must match the activity's BaseRVActivity element type
    // for this wiring to compile.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyCouponListActivity> create(
      MembersInjector<BaseRVActivity<MyCouponListData.DataBean>> supertypeInjector,
      Provider<MyCouponListPresenter> mPresenterProvider) {
    return new MyCouponListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
