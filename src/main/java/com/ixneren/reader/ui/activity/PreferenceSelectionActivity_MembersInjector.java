/*
 * Fills the injectable members of a PreferenceSelectionActivity in two stages: the supertype
 * injector handles what BaseFullScreenActivity declares, then mPresenter is taken from its
 * provider. create just wraps the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferenceSelectionActivity_MembersInjector implements MembersInjector<PreferenceSelectionActivity> {
  public final MembersInjector<BaseFullScreenActivity> supertypeInjector;

  public final Provider<PreferenceSelectionPresenter> mPresenterProvider;

  public PreferenceSelectionActivity_MembersInjector(MembersInjector<BaseFullScreenActivity> supertypeInjector, Provider<PreferenceSelectionPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreferenceSelectionActivity> create(MembersInjector<BaseFullScreenActivity> supertypeInjector, Provider<PreferenceSelectionPresenter> mPresenterProvider) {
    return new PreferenceSelectionActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(PreferenceSelectionActivity instance) {
    // A null activity is rejected before either stage runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the subclass field, so the inherited part is set up first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
