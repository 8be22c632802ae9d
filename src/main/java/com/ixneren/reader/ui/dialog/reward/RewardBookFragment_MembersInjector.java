/*
 * Fills the injected fields of a RewardBookFragment. It first hands the instance to the
 * BaseFragment injector, then sets mPresenter from the presenter provider; create is a static
 * factory for the same pair of dependencies.
 */
package com.ixneren.reader.ui.dialog.reward;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.RewardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardBookFragment_MembersInjector implements MembersInjector<RewardBookFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<RewardPresenter> mPresenterProvider;

  public RewardBookFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardBookFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    return new RewardBookFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardBookFragment instance) {
    // Rejects a null target up front with a clear message, before any delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so inherited fields are set before the subclass field below.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, and the provider's binding decides whether that
    // presenter is shared or new.
    instance.mPresenter = mPresenterProvider.get();
  }
}
