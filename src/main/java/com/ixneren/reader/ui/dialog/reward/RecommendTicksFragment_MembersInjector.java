/*
 * Fills a RecommendTicksFragment's injected fields with Dagger. It first runs the BaseFragment
 * injector, then sets mPresenter from its provider. create builds the injector from the same two
 * dependencies.
 */
package com.ixneren.reader.ui.dialog.reward;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendTicksFragment_MembersInjector implements MembersInjector<RecommendTicksFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<RecommendTicksPresenter> mPresenterProvider;

  public RecommendTicksFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RecommendTicksPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecommendTicksFragment instance) {
    // A null instance is rejected up front, before either injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are injected before the subclass field, so BaseFragment's members are
    // already set when mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection. Whether each fragment gets a new presenter or a shared
    // one depends on how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RecommendTicksFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RecommendTicksPresenter> mPresenterProvider) {
    return new RecommendTicksFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
