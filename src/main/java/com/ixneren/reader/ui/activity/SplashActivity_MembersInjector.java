/*
 * Fills in the dependencies of a SplashActivity. The AppCompatActivity injector runs first, then
 * the presenter is taken from its provider. Instances are built with create.
 */
package com.ixneren.reader.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneren.reader.ui.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  public final MembersInjector<AppCompatActivity> supertypeInjector;
  public final Provider<SplashPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<SplashPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before either dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, so each call assigns whatever presenter it
    // returns at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<SplashPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
