/*
 * Fills RanklistActivity's injected members. injectMembers first lets the BaseActivity injector
 * set the inherited fields, then stores a RankListPresenter taken from the provider in
 * rankListPresenter. create is a static factory that builds the same object as the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RanklistActivity_MembersInjector
    implements MembersInjector<RanklistActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<RankListPresenter> rankListPresenterProvider;

  public RanklistActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RankListPresenter> rankListPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.rankListPresenterProvider = rankListPresenterProvider;
  }

  @Override
  public void injectMembers(RanklistActivity instance) {
    // A null activity is rejected before either the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field, following the class hierarchy from top
    // to bottom.
    supertypeInjector.injectMembers(instance);
    instance.rankListPresenter = rankListPresenterProvider.get();
  }

  public static MembersInjector<RanklistActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RankListPresenter> rankListPresenterProvider) {
    return new RanklistActivity_MembersInjector(supertypeInjector, rankListPresenterProvider);
  }
}
