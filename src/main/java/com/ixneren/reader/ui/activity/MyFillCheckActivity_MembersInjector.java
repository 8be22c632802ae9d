/*
 * Injects a MyFillCheckActivity, whose list base holds CardInfo items. Base members go in first,
 * then mPresenter gets a presenter from the provider. The presenter type is
 * MyLotteryListPresenter, the same presenter and base-injector types that
 * MyLotteryActivity_MembersInjector uses.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFillCheckActivity_MembersInjector implements MembersInjector<MyFillCheckActivity> {
  public final MembersInjector<BaseRVActivity<CardInfo>> supertypeInjector;
  /**
   * get() is called on this provider at each injection. Whether two activities end up sharing one
   * presenter therefore depends on the provider's scope.
   */
  public final Provider<MyLotteryListPresenter> mPresenterProvider;

  public MyFillCheckActivity_MembersInjector(
      MembersInjector<BaseRVActivity<CardInfo>> supertypeInjector,
      Provider<MyLotteryListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyFillCheckActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go in first, then the presenter field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyFillCheckActivity> create(
      MembersInjector<BaseRVActivity<CardInfo>> supertypeInjector,
      Provider<MyLotteryListPresenter> mPresenterProvider) {
    return new MyFillCheckActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
