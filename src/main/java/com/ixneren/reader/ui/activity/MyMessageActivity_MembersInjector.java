/*
 * Injects a MyMessageActivity whose list base is typed to MyMessageListResult.MyMessage. Base
 * members go in first, then a MyMessagePresenter from the provider. create is the static factory
 * for both dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMessageActivity_MembersInjector implements MembersInjector<MyMessageActivity> {
  public final MembersInjector<BaseRVActivity<MyMessageListResult.MyMessage>> supertypeInjector;
  public final Provider<MyMessagePresenter> presenterProvider;

  public MyMessageActivity_MembersInjector(
      MembersInjector<BaseRVActivity<MyMessageListResult.MyMessage>> supertypeInjector,
      Provider<MyMessagePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyMessageActivity instance) {
    // A null instance throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field here is named presenter, not mPresenter. The target field name must match the
    // activity's field.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyMessageActivity> create(
      MembersInjector<BaseRVActivity<MyMessageListResult.MyMessage>> supertypeInjector,
      Provider<MyMessagePresenter> presenterProvider) {
    return new MyMessageActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
