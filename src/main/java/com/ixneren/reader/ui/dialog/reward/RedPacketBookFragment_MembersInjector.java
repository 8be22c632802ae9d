/*
 * Dagger injector that fills RedPacketBookFragment's fields: it rejects null, runs the
 * BaseFragment injector so inherited fields are set first, then stores a RewardPresenter from the
 * provider into mPresenter.
 */
package com.ixneren.reader.ui.dialog.reward;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.RewardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPacketBookFragment_MembersInjector implements MembersInjector<RedPacketBookFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<RewardPresenter> mPresenterProvider;

  public RedPacketBookFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RedPacketBookFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so the provider's scope decides whether fragments share
    // one presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<RedPacketBookFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RewardPresenter> mPresenterProvider) {
    return new RedPacketBookFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
