/*
 * Dagger member injector for the order record screen: it runs the injector for its list base
 * class, then fills the presenter field from a provider. The static create method wires in both
 * dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRecordActivity_MembersInjector implements MembersInjector<OrderRecordActivity> {
  public final MembersInjector<BaseRVActivity<OrderRecordResult.DataBean>> supertypeInjector;

  public final Provider<OrderRecordPresenter> mPresenterProvider;

  public OrderRecordActivity_MembersInjector(
      MembersInjector<BaseRVActivity<OrderRecordResult.DataBean>> supertypeInjector,
      Provider<OrderRecordPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OrderRecordActivity instance) {
    // A null activity is rejected before either injector runs, so injection never happens partway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected before the presenter field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OrderRecordActivity> create(
      MembersInjector<BaseRVActivity<OrderRecordResult.DataBean>> supertypeInjector,
      Provider<OrderRecordPresenter> mPresenterProvider) {
    return new OrderRecordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
