/*
 * Fills the injectable fields of a HornStep2Activity from Dagger providers. injectMembers first
 * delegates to the BaseActivity injector so inherited fields are set, then takes a BookApi and a
 * HornStep2Presenter from their providers. create is the factory that builds the injector.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HornStep2Activity_MembersInjector implements MembersInjector<HornStep2Activity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookApi> mBookApiProvider;
  public final Provider<HornStep2Presenter> mPresenterProvider;

  public HornStep2Activity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookApi> mBookApiProvider, Provider<HornStep2Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mBookApiProvider = mBookApiProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HornStep2Activity instance) {
    // A null activity is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then the fields declared on HornStep2Activity itself.
    supertypeInjector.injectMembers(instance);
    instance.mBookApi = mBookApiProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HornStep2Activity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<BookApi> mBookApiProvider, Provider<HornStep2Presenter> mPresenterProvider) {
    return new HornStep2Activity_MembersInjector(supertypeInjector, mBookApiProvider, mPresenterProvider);
  }
}
