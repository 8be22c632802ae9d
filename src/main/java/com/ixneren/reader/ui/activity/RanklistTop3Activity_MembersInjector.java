/*
 * Injects RanklistTop3Activity by running the BaseActivity injector and then assigning
 * rankListTop3Presenter from its provider. The two dependencies are kept in public final fields,
 * set once by the constructor or by the create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RanklistTop3Activity_MembersInjector
    implements MembersInjector<RanklistTop3Activity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<RankListTop3Presenter> rankListTop3PresenterProvider;

  public RanklistTop3Activity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RankListTop3Presenter> rankListTop3PresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.rankListTop3PresenterProvider = rankListTop3PresenterProvider;
  }

  @Override
  public void injectMembers(RanklistTop3Activity instance) {
    // The null check comes first, so a null instance throws NullPointerException before any field
    // is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injectMembers call; whether that yields a fresh presenter
    // depends on how the provider is bound.
    instance.rankListTop3Presenter = rankListTop3PresenterProvider.get();
  }

  public static MembersInjector<RanklistTop3Activity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RankListTop3Presenter> rankListTop3PresenterProvider) {
    return new RanklistTop3Activity_MembersInjector(supertypeInjector, rankListTop3PresenterProvider);
  }
}
