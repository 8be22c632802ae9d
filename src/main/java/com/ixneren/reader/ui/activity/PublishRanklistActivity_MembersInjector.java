/*
 * Injects a PublishRanklistActivity by running the BaseActivity injector first and then setting
 * rankListPresenter from its provider. create is a static shortcut for the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishRanklistActivity_MembersInjector implements MembersInjector<PublishRanklistActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;

  public final Provider<RankListPresenter> rankListPresenterProvider;

  public PublishRanklistActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<RankListPresenter> rankListPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.rankListPresenterProvider = rankListPresenterProvider;
  }

  public static MembersInjector<PublishRanklistActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<RankListPresenter> rankListPresenterProvider) {
    return new PublishRanklistActivity_MembersInjector(supertypeInjector, rankListPresenterProvider);
  }

  @Override
  public void injectMembers(PublishRanklistActivity instance) {
    // Null is rejected up front with a NullPointerException rather than failing inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injectMembers call, after the base members are in place.
    instance.rankListPresenter = rankListPresenterProvider.get();
  }
}
