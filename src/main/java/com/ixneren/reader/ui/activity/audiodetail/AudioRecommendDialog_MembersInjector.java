/*
 * Wires an AudioRecommendDialog for injection: the bottom-sheet base injector runs first, then the
 * dialog's mPresenter field is set from the presenter provider, so callers only need create() and
 * injectMembers().
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRecommendDialog_MembersInjector implements MembersInjector<AudioRecommendDialog> {
  public final MembersInjector<BottomSheetDialogFragment> supertypeInjector;

  public final Provider<AudioRecommendPresenter> mPresenterProvider;

  public AudioRecommendDialog_MembersInjector(
      MembersInjector<BottomSheetDialogFragment> supertypeInjector,
      Provider<AudioRecommendPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AudioRecommendDialog> create(
      MembersInjector<BottomSheetDialogFragment> supertypeInjector,
      Provider<AudioRecommendPresenter> mPresenterProvider) {
    return new AudioRecommendDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioRecommendDialog instance) {
    // A null dialog fails fast here, before the base injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before mPresenter, so whatever the BottomSheetDialogFragment
    // injector sets is already in place when the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
