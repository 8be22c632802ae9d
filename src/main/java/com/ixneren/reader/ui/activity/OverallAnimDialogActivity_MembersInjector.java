/*
 * Dagger member injector for the animated dialog activity: it delegates to the BaseActivity
 * injector, then sets the task presenter field from its provider. The create method builds an
 * injector from those two dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverallAnimDialogActivity_MembersInjector implements MembersInjector<OverallAnimDialogActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;

  public final Provider<TaskPresenter> mPresenterProvider;

  public OverallAnimDialogActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TaskPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OverallAnimDialogActivity instance) {
    // A null instance fails with a NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on each injection call; its binding decides whether this is a fresh
    // or a shared presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OverallAnimDialogActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TaskPresenter> mPresenterProvider) {
    return new OverallAnimDialogActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
