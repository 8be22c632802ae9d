/*
 * Injects a MyMessageDetailActivity. BaseActivity's members go in through the supertype injector,
 * then myMessageDetailPresenter gets a presenter from the provider. create is the static factory
 * that wires both.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMessageDetailActivity_MembersInjector implements MembersInjector<MyMessageDetailActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider;

  public MyMessageDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.myMessageDetailPresenterProvider = myMessageDetailPresenterProvider;
  }

  @Override
  public void injectMembers(MyMessageDetailActivity instance) {
    // Null is rejected up front, before the supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The target field is named myMessageDetailPresenter, so this line must follow any rename of
    // that activity field.
    instance.myMessageDetailPresenter = myMessageDetailPresenterProvider.get();
  }

  public static MembersInjector<MyMessageDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider) {
    return new MyMessageDetailActivity_MembersInjector(supertypeInjector, myMessageDetailPresenterProvider);
  }
}
