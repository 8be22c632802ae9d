/*
 * Dagger member injector for the main reader activity. injectMembers fills the BaseActivity fields
 * through the supertype injector and then sets mPresent from its provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BookReadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderMainActivity_MembersInjector implements MembersInjector<ReaderMainActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookReadPresenter> mPresentProvider;

  public ReaderMainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookReadPresenter> mPresentProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresentProvider = mPresentProvider;
  }

  public static MembersInjector<ReaderMainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookReadPresenter> mPresentProvider) {
    return new ReaderMainActivity_MembersInjector(supertypeInjector, mPresentProvider);
  }

  @Override
  public void injectMembers(ReaderMainActivity instance) {
    // Throws before anything is injected when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked each time this runs.
    instance.mPresent = mPresentProvider.get();
  }
}
