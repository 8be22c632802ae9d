package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import test.greenDAO.bean.OpenHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreHistoryActivity_MembersInjector implements MembersInjector<ExploreHistoryActivity> {
  public final MembersInjector<BaseRVActivity<OpenHistory>> supertypeInjector;
  public final Provider<ExploreHistoryPresenter> mPresenterProvider;

  public ExploreHistoryActivity_MembersInjector(
      MembersInjector<BaseRVActivity<OpenHistory>> supertypeInjector,
      Provider<ExploreHistoryPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ExploreHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ExploreHistoryActivity> create(
      MembersInjector<BaseRVActivity<OpenHistory>> supertypeInjector,
      Provider<ExploreHistoryPresenter> mPresenterProvider) {
    return new ExploreHistoryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
