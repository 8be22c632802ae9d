/*
 * Injects a MyKitsHistoryActivity whose list base is typed to MyKitsHistoryResult.DataBean. The
 * supertype injector fills the base members, then mPresenter gets a MyKitsHistoryPresenter from
 * the provider. create is the static factory taking both dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyKitsHistoryActivity_MembersInjector implements MembersInjector<MyKitsHistoryActivity> {
  public final MembersInjector<BaseRVActivity<MyKitsHistoryResult.DataBean>> supertypeInjector;
  public final Provider<MyKitsHistoryPresenter> mPresenterProvider;

  public MyKitsHistoryActivity_MembersInjector(
      MembersInjector<BaseRVActivity<MyKitsHistoryResult.DataBean>> supertypeInjector,
      Provider<MyKitsHistoryPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyKitsHistoryActivity instance) {
    // A null instance throws NullPointerException before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype comes first, so base members are ready before the subclass presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyKitsHistoryActivity> create(
      MembersInjector<BaseRVActivity<MyKitsHistoryResult.DataBean>> supertypeInjector,
      Provider<MyKitsHistoryPresenter> mPresenterProvider) {
    return new MyKitsHistoryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
