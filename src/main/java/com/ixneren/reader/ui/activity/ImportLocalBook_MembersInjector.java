/*
 * Injects an ImportLocalBook for Dagger. After the BaseActivity injector fills the inherited
 * fields, mPresenter receives a value from the ImportLocalBookPresenter provider. create only
 * wraps the constructor, so the injector holds the same two providers for its whole life.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportLocalBook_MembersInjector implements MembersInjector<ImportLocalBook> {
  public final MembersInjector<BaseActivity> supertypeInjector;
  public final Provider<ImportLocalBookPresenter> mPresenterProvider;

  public ImportLocalBook_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<ImportLocalBookPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ImportLocalBook instance) {
    // Null is refused with a NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ImportLocalBook> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ImportLocalBookPresenter> mPresenterProvider) {
    return new ImportLocalBook_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
