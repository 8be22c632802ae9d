/*
 * Dagger members injector for RewardBookDialog: it rejects a null dialog, lets the supertype
 * injector fill inherited fields, then sets mPresenter from its provider.
 */
package com.ixneren.reader.ui.dialog.reward;

import com.ixneren.reader.ui.presenter.RewardPresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardBookDialog_MembersInjector implements MembersInjector<RewardBookDialog> {
  public final MembersInjector<? super RewardBookDialog> supertypeInjector;
  public final Provider<RewardPresenter> mPresenterProvider;

  public RewardBookDialog_MembersInjector(
      MembersInjector<? super RewardBookDialog> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardBookDialog> create(
      MembersInjector<? super RewardBookDialog> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    return new RewardBookDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardBookDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so base-class fields are in place before mPresenter is
    // set.
    supertypeInjector.injectMembers(instance);
    // Each injection calls the provider once; whether that yields a new presenter depends on the
    // provider's binding.
    instance.mPresenter = mPresenterProvider.get();
  }
}
