package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MengXinUserRecommendBooksActivity_MembersInjector implements MembersInjector<MengXinUserRecommendBooksActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<MengXinUserRecommendBooksPresenter> mPresenterProvider;

  public MengXinUserRecommendBooksActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MengXinUserRecommendBooksPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MengXinUserRecommendBooksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MengXinUserRecommendBooksActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MengXinUserRecommendBooksPresenter> mPresenterProvider) {
    return new MengXinUserRecommendBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
