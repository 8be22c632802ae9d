/*
 * Fills a GiftDetailActivity's injected fields through Dagger. The supertype injector first
 * handles the fields inherited from BaseRVActivity of GiftData.Gift, then the GiftPresenter
 * provider supplies mPresenter. create builds the injector from those two collaborators.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.GiftData;
import com.ixneren.reader.ui.presenter.GiftPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftDetailActivity_MembersInjector implements MembersInjector<GiftDetailActivity> {
  public final MembersInjector<BaseRVActivity<GiftData.Gift>> supertypeInjector;
  public final Provider<GiftPresenter> mPresenterProvider;

  public GiftDetailActivity_MembersInjector(
      MembersInjector<BaseRVActivity<GiftData.Gift>> supertypeInjector,
      Provider<GiftPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GiftDetailActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    // The presenter comes from a fresh provider call on every injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GiftDetailActivity> create(
      MembersInjector<BaseRVActivity<GiftData.Gift>> supertypeInjector,
      Provider<GiftPresenter> mPresenterProvider) {
    return new GiftDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
