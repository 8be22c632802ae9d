/*
 * Injects ManageBookshelfActivity's dependencies in two steps: the supertype injector fills the
 * fields inherited from BaseRVActivity, then the presenter field is set from its provider. The
 * static create method only wraps the constructor, and both arguments are kept in final fields for
 * later injectMembers calls.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import test.greenDAO.bean.BookShelf;

public final class ManageBookshelfActivity_MembersInjector implements MembersInjector<ManageBookshelfActivity> {
  public final MembersInjector<BaseRVActivity<BookShelf>> supertypeInjector;
  public final Provider<ManageBookshelfPresenter> mPresenterProvider;

  public ManageBookshelfActivity_MembersInjector(
      MembersInjector<BaseRVActivity<BookShelf>> supertypeInjector, 
      Provider<ManageBookshelfPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageBookshelfActivity> create(
      MembersInjector<BaseRVActivity<BookShelf>> supertypeInjector, 
      Provider<ManageBookshelfPresenter> mPresenterProvider) {
    return new ManageBookshelfActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageBookshelfActivity instance) {
    // A null activity is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the subclass's own field, so base members are already
    // set when mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // This takes whatever instance the provider returns at the moment of injection.
    instance.mPresenter = mPresenterProvider.get();
  }
}
