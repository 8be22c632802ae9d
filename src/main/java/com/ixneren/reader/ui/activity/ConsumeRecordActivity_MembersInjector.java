package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumeRecordActivity_MembersInjector implements MembersInjector<ConsumeRecordActivity> {
  public final MembersInjector<BaseRVActivity<ConsumeRecordResult.DataBean>> supertypeInjector;
  public final Provider<ConsumeRecordPresenter> mPresenterProvider;

  public ConsumeRecordActivity_MembersInjector(
      MembersInjector<BaseRVActivity<ConsumeRecordResult.DataBean>> supertypeInjector,
      Provider<ConsumeRecordPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ConsumeRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ConsumeRecordActivity> create(
      MembersInjector<BaseRVActivity<ConsumeRecordResult.DataBean>> supertypeInjector,
      Provider<ConsumeRecordPresenter> mPresenterProvider) {
    return new ConsumeRecordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
