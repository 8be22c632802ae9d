/*
 * Injects a MyPurchasedBooksActivity through Dagger. injectMembers first runs the injector for
 * BaseActivity so inherited fields are filled, then sets presenter from the provider. create is a
 * static factory taking the same pair of dependencies.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPurchasedBooksActivity_MembersInjector implements MembersInjector<MyPurchasedBooksActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<PurchasedBookPresenter> presenterProvider;

  public MyPurchasedBooksActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PurchasedBookPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyPurchasedBooksActivity instance) {
    // A null instance is rejected before either dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether presenter is shared depends on how the
    // provider was built.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyPurchasedBooksActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PurchasedBookPresenter> presenterProvider) {
    return new MyPurchasedBooksActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
