/*
 * Injects a MonthPaymentActivity for Dagger. The base-class members go in first through the
 * supertype injector, then mPresenter gets a presenter from the provider. create is the static
 * factory that wires these two dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthPaymentActivity_MembersInjector implements MembersInjector<MonthPaymentActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<MonthPaymentPresenter> mPresenterProvider;

  public MonthPaymentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MonthPaymentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MonthPaymentActivity instance) {
    // Null is rejected before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseActivity's members are in place before the subclass field
    // is set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MonthPaymentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MonthPaymentPresenter> mPresenterProvider) {
    return new MonthPaymentActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
