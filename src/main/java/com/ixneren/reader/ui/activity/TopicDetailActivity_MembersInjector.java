/*
 * Fills TopicDetailActivity's injected fields for Dagger. It first delegates to the
 * BaseFullScreenActivity injector for the superclass fields, then sets mPresenter from its
 * provider. create is a static factory that wraps the two collaborators.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicDetailActivity_MembersInjector
    implements MembersInjector<TopicDetailActivity> {
  public final MembersInjector<BaseFullScreenActivity> supertypeInjector;
  public final Provider<TopicDetailPresenter> mPresenterProvider;

  public TopicDetailActivity_MembersInjector(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<TopicDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TopicDetailActivity instance) {
    // Rejects a null instance up front, before any injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injects the superclass fields before the presenter. Because the provider is asked anew on
    // each injection, whether the presenter instance is shared depends on how the provider is
    // scoped.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TopicDetailActivity> create(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<TopicDetailPresenter> mPresenterProvider) {
    return new TopicDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
