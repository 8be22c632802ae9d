/*
 * Injects a MyKitsActivity whose list base is typed to MyKitsResult.DataBean. Base members go in
 * through the supertype injector, then a MyKitsListPresenter goes into mPresenter. create is the
 * static factory for the two dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyKitsActivity_MembersInjector implements MembersInjector<MyKitsActivity> {
  public final MembersInjector<BaseRVActivity<MyKitsResult.DataBean>> supertypeInjector;
  public final Provider<MyKitsListPresenter> mPresenterProvider;

  public MyKitsActivity_MembersInjector(
      MembersInjector<BaseRVActivity<MyKitsResult.DataBean>> supertypeInjector,
      Provider<MyKitsListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyKitsActivity instance) {
    // Null is rejected first, so neither injector ever receives a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This runs after the base injection, so the presenter is the last field set.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyKitsActivity> create(
      MembersInjector<BaseRVActivity<MyKitsResult.DataBean>> supertypeInjector,
      Provider<MyKitsListPresenter> mPresenterProvider) {
    return new MyKitsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
