/*
 * Fills the injected members of an AudioDownloadActivity, first those declared for BaseActivity
 * through the supertype injector, then mPresent from the presenter provider. create is a static
 * factory that only wraps the constructor.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import com.ixneren.reader.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDownloadActivity_MembersInjector
    implements MembersInjector<AudioDownloadActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<AudioDownloadPresenter> mPresentProvider;

  public AudioDownloadActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AudioDownloadPresenter> mPresentProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresentProvider = mPresentProvider;
  }

  @Override
  public void injectMembers(AudioDownloadActivity instance) {
    // A null instance is rejected before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so BaseActivity's injected state is set before the
    // activity's own presenter field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get once, so whether activities share a presenter depends on the
    // provider passed in.
    instance.mPresent = mPresentProvider.get();
  }

  public static MembersInjector<AudioDownloadActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AudioDownloadPresenter> mPresentProvider) {
    return new AudioDownloadActivity_MembersInjector(supertypeInjector, mPresentProvider);
  }
}
