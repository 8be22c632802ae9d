/*
 * Injects a NoticeSettingActivity by running the injector for its BaseRVActivity base over
 * PushTimeResult.DataBean items, then setting mPresenter from its provider. create is a static
 * factory that only calls the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.PushTimeResult;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeSettingActivity_MembersInjector
  implements MembersInjector<NoticeSettingActivity>
{
  public final MembersInjector<BaseRVActivity<PushTimeResult.DataBean>> supertypeInjector;
  public final Provider<NoticeSettingPresenter> mPresenterProvider;
  
  public NoticeSettingActivity_MembersInjector(MembersInjector<BaseRVActivity<PushTimeResult.DataBean>> supertypeInjector, Provider<NoticeSettingPresenter> mPresenterProvider)
  {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<NoticeSettingActivity> create(MembersInjector<BaseRVActivity<PushTimeResult.DataBean>> injector, Provider<NoticeSettingPresenter> provider)
  {
    return new NoticeSettingActivity_MembersInjector(injector, provider);
  }
  
  @Override
  public void injectMembers(NoticeSettingActivity activity)
  {
    // Rejecting null up front keeps the supertype injector from ever receiving a null activity.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.supertypeInjector.injectMembers(activity);
    // One get() call is made per injected activity, after the base-class fields have already been
    // filled.
    activity.mPresenter = this.mPresenterProvider.get();
  }
}
