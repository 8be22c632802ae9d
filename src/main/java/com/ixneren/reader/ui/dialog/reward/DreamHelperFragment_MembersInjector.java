/*
 * Fills a DreamHelperFragment's injected fields in two steps. It first runs the BaseFragment
 * injector for the inherited members, then sets mPresenter from the RewardPresenter provider.
 * create builds the injector from those two inputs.
 */
package com.ixneren.reader.ui.dialog.reward;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.RewardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DreamHelperFragment_MembersInjector implements MembersInjector<DreamHelperFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;

  public final Provider<RewardPresenter> mPresenterProvider;

  public DreamHelperFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DreamHelperFragment instance) {
    // A null instance is rejected here, before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get once, and whether the presenter is new or shared depends on the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DreamHelperFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    return new DreamHelperFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
