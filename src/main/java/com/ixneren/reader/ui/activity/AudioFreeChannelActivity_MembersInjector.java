/*
 * Fills the injected fields of an AudioFreeChannelActivity. injectMembers first hands the instance
 * to the injector for its BaseRVActivity supertype, then sets mPresenter from the presenter
 * provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioFreeChannelActivity_MembersInjector
    implements MembersInjector<AudioFreeChannelActivity> {
  /**
   * Injector for the fields declared on BaseRVActivity; it runs before this class sets its own
   * field.
   */
  public final MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector;
  public final Provider<AudioFreeChannelPresenter> mPresenterProvider;

  public AudioFreeChannelActivity_MembersInjector(
      MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector,
      Provider<AudioFreeChannelPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AudioFreeChannelActivity> create(
      MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector,
      Provider<AudioFreeChannelPresenter> mPresenterProvider) {
    return new AudioFreeChannelActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioFreeChannelActivity instance) {
    // A null instance is rejected with a NullPointerException before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injectMembers call, so whether activities share one presenter
    // depends on how that provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }
}
