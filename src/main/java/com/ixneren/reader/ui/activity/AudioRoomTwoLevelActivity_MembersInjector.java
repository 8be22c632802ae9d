/*
 * Fills the injected fields of an AudioRoomTwoLevelActivity. It first delegates to the
 * BaseRVActivity supertype injector and then assigns mPresenter from the
 * AudioRoomTwoLevelPresenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomTwoLevelActivity_MembersInjector
    implements MembersInjector<AudioRoomTwoLevelActivity> {
  public final MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector;
  /**
   * Supplies the value written into the activity's public mPresenter field.
   */
  public final Provider<AudioRoomTwoLevelPresenter> mPresenterProvider;

  public AudioRoomTwoLevelActivity_MembersInjector(
      MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector,
      Provider<AudioRoomTwoLevelPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the supertype injector and
   * presenter provider in that order.
   */
  public static MembersInjector<AudioRoomTwoLevelActivity> create(
      MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector,
      Provider<AudioRoomTwoLevelPresenter> mPresenterProvider) {
    return new AudioRoomTwoLevelActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioRoomTwoLevelActivity instance) {
    // A null target fails fast here, so no field is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, so they are in place before the subclass field is written.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
