/*
 * Fills ChapterDownloadActivity's injected members. injectMembers rejects a null activity, then
 * runs the BaseActivity injector for the inherited members, then sets mPresent from the presenter
 * provider. create only wraps the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterDownloadActivity_MembersInjector
    implements MembersInjector<ChapterDownloadActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<ChapterDownloadPresenter1> mPresentProvider;

  public ChapterDownloadActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ChapterDownloadPresenter1> mPresentProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresentProvider = mPresentProvider;
  }

  public static MembersInjector<ChapterDownloadActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ChapterDownloadPresenter1> mPresentProvider) {
    return new ChapterDownloadActivity_MembersInjector(supertypeInjector, mPresentProvider);
  }

  @Override
  public void injectMembers(ChapterDownloadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so the inherited members are set before the activity's own
    // field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call; whether it returns a new presenter or a shared one
    // depends on the provider.
    instance.mPresent = mPresentProvider.get();
  }
}
