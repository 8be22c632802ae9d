/*
 * Injects an AudioDetailActivity: the BaseActivity injector fills the inherited members first,
 * then mPresenter receives an AudioDetailPresenter from its provider. The create method gives the
 * same result as calling the constructor.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDetailActivity_MembersInjector implements MembersInjector<AudioDetailActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<AudioDetailPresenter> mPresenterProvider;

  public AudioDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AudioDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AudioDetailActivity instance) {
    // A null instance fails with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AudioDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AudioDetailPresenter> mPresenterProvider) {
    return new AudioDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
