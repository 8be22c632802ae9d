/*
 * Fills the injectable members of a CreateOrderFragment by running the BaseFragment injector first
 * and then assigning the presenter field from its provider; the static create factory only wraps
 * these two collaborators.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.RechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateOrderFragment_MembersInjector
    implements MembersInjector<CreateOrderFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;

  public final Provider<RechargePresenter> mPresenterProvider;

  public CreateOrderFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RechargePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CreateOrderFragment instance) {
    // A null instance is rejected before any member is touched, so no partial injection takes
    // place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh provider call is made for every injectMembers run, so each fragment gets whatever
    // instance the provider hands out at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CreateOrderFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RechargePresenter> mPresenterProvider) {
    return new CreateOrderFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
