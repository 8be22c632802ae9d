package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterActivityNew_MembersInjector implements MembersInjector<MessageCenterActivityNew> {
  public final MembersInjector<MessageCenterActivity> supertypeInjector;
  public final Provider<MessageCenterContainerPresenter> mPresenterProvider;

  public MessageCenterActivityNew_MembersInjector(
      MembersInjector<MessageCenterActivity> supertypeInjector,
      Provider<MessageCenterContainerPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageCenterActivityNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MessageCenterActivityNew> create(
      MembersInjector<MessageCenterActivity> supertypeInjector,
      Provider<MessageCenterContainerPresenter> mPresenterProvider) {
    return new MessageCenterActivityNew_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
