/*
 * Fills an OnlineBookShelfActivity's injected fields. The BaseActivity injector passed in at
 * construction runs first, and then mPresenter is set from the presenter provider on each call.
 * create is a static factory for the same constructor. A null instance throws NullPointerException
 * before either step.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineBookShelfActivity_MembersInjector implements MembersInjector<OnlineBookShelfActivity> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<BookshelfListModulePresenter> mPresenterProvider;

  public OnlineBookShelfActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookshelfListModulePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OnlineBookShelfActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members come first, so this activity's own field is set after
    // BaseActivity's.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OnlineBookShelfActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookshelfListModulePresenter> mPresenterProvider) {
    return new OnlineBookShelfActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
