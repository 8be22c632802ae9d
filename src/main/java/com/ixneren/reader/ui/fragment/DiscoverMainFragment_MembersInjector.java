/*
 * Supplies a discover fragment's members in two steps. The BaseFragment injector runs for
 * inherited members, and then mPresenter is taken from the provider. Construction goes through
 * create or the public constructor, both of which store the two collaborators unchanged.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverMainFragment_MembersInjector implements MembersInjector<DiscoverMainFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<DiscoverMainPresenter> mPresenterProvider;

  public DiscoverMainFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DiscoverMainPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscoverMainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DiscoverMainPresenter> mPresenterProvider) {
    return new DiscoverMainFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverMainFragment instance) {
    // A null fragment ends the call with a NullPointerException before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get call is made for every fragment injected.
    instance.mPresenter = mPresenterProvider.get();
  }
}
