/*
 * Injects a TodayFreeActivity. The base list-activity injector fills the inherited members, and
 * then the presenter provider supplies mPresenter; create only wraps the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayFreeActivity_MembersInjector implements MembersInjector<TodayFreeActivity> {
  public final MembersInjector<BaseRVActivity<TodayFreeResult.DataBean.ListsBean>> supertypeInjector;
  public final Provider<TodayFreePresenter> mPresenterProvider;

  public TodayFreeActivity_MembersInjector(
      MembersInjector<BaseRVActivity<TodayFreeResult.DataBean.ListsBean>> supertypeInjector, Provider<TodayFreePresenter> mPresenterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override  
  public void injectMembers(TodayFreeActivity instance) {  
    // A null instance is rejected with a NullPointerException before any injector or provider is
    // used.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    // Base members are injected before mPresenter, so inherited fields are already set when the
    // presenter is assigned. mPresenterProvider.get() is called once per injection.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();  
  }

  public static MembersInjector<TodayFreeActivity> create(
      MembersInjector<BaseRVActivity<TodayFreeResult.DataBean.ListsBean>> supertypeInjector, Provider<TodayFreePresenter> mPresenterProvider) {  
    return new TodayFreeActivity_MembersInjector(supertypeInjector, mPresenterProvider);  
  }
}
