/*
 * Supplies the activity's dependencies: first everything its full-screen base class needs, then
 * the presenter from its provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.BooksClassficationPrensenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BooksClassificationActivity_MembersInjector implements MembersInjector<BooksClassificationActivity> {
  private final MembersInjector<BaseFullScreenActivity> supertypeInjector;
  private final Provider<BooksClassficationPrensenter> mPresenterProvider;

  public BooksClassificationActivity_MembersInjector(
      MembersInjector<BaseFullScreenActivity> supertypeInjector, 
      Provider<BooksClassficationPrensenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BooksClassificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's presenter, keeping superclass fields set
    // first.
    supertypeInjector.injectMembers(instance);
    // A get() call is made on each injection, so what the activity receives depends on the
    // provider's own scoping.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BooksClassificationActivity> create(MembersInjector<BaseFullScreenActivity> supertypeInjector, Provider<BooksClassficationPrensenter> mPresenterProvider) {  
      return new BooksClassificationActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
