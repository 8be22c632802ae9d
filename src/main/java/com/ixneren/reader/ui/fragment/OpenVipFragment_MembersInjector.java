/*
 * Fills the injected members of an OpenVipFragment. injectMembers rejects a null instance, lets
 * the BaseFragment injector fill the inherited members, and then stores a presenter taken from the
 * provider in mPresenter. The static create factory only wraps the two collaborators.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.OpenVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenVipFragment_MembersInjector implements MembersInjector<OpenVipFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<OpenVipPresenter> mPresenterProvider;

  public OpenVipFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OpenVipPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OpenVipFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the subclass field is set.
    supertypeInjector.injectMembers(instance);
    // get is called once per injection, and the provider's binding decides whether that presenter
    // is new or shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OpenVipFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OpenVipPresenter> mPresenterProvider) {
    return new OpenVipFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
