/*
 * Dagger members injector for AttentionFragment: a null fragment is rejected with a
 * NullPointerException, the BaseRVFragment injector fills the inherited members, and mPresenter is
 * then taken from its provider.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.ui.presenter.AttentionPresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttentionFragment_MembersInjector implements MembersInjector<AttentionFragment> {
  /**
   * Typed to BaseRVFragment with AttentionPresenter and AttentionResult.DataBean, so it injects
   * the fields AttentionFragment inherits from that base.
   */
  public final MembersInjector<BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>> supertypeInjector;
  public final Provider<AttentionPresenter> mPresenterProvider;

  public AttentionFragment_MembersInjector(
      MembersInjector<BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>> supertypeInjector,
      Provider<AttentionPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AttentionFragment> create(
      MembersInjector<BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>> supertypeInjector,
      Provider<AttentionPresenter> mPresenterProvider) {
    return new AttentionFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(AttentionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before mPresenter is set, so the base-class injection completes first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
