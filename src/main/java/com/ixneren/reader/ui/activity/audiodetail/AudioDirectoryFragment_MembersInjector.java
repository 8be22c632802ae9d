/*
 * Fills the injectable fields of an AudioDirectoryFragment. The Fragment supertype's members are
 * injected first, then the presenter field is set from its provider. The static create method
 * builds an injector from those two dependencies.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDirectoryFragment_MembersInjector
    implements MembersInjector<AudioDirectoryFragment> {
  public final MembersInjector<Fragment> supertypeInjector;
  public final Provider<AudioDirectoryPresenter> mPresenterProvider;

  public AudioDirectoryFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AudioDirectoryPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AudioDirectoryFragment instance) {
    // A null target fails at once with a NullPointerException, before either injector or provider
    // is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether fragments share a presenter depends on
    // that provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AudioDirectoryFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AudioDirectoryPresenter> mPresenterProvider) {
    return new AudioDirectoryFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
