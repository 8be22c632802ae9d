/*
 * Fills the injectable fields of a FreeChannelActivity for Dagger in two steps: the injector for
 * its base class BaseRVActivity<EllaFenData.EllaFenItem> runs on the instance first, then
 * mPresenter receives an object from the presenter provider. The static create method does nothing
 * beyond calling the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeChannelActivity_MembersInjector
    implements MembersInjector<FreeChannelActivity> {
  /**
   * The type is the generic base BaseRVActivity<EllaFenItem>, matching exactly the class this
   * activity extends.
   */
  public final MembersInjector<
          BaseRVActivity<EllaFenData.EllaFenItem>>
      supertypeInjector;
  /**
   * get() is called again on each injectMembers call, so whether activities share one presenter
   * depends on how the provider is bound.
   */
  public final Provider<FreeChannelPresenter> mPresenterProvider;

  public FreeChannelActivity_MembersInjector(
      MembersInjector<BaseRVActivity<EllaFenData.EllaFenItem>>
          supertypeInjector,
      Provider<FreeChannelPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeChannelActivity> create(
      MembersInjector<BaseRVActivity<EllaFenData.EllaFenItem>>
          supertypeInjector,
      Provider<FreeChannelPresenter> mPresenterProvider) {
    return new FreeChannelActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeChannelActivity instance) {
    // Failing fast here keeps a null from reaching the base-class injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
