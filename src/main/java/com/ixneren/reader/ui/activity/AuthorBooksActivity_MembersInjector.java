/*
 * Fills the injected fields of an AuthorBooksActivity: the BaseRVActivity supertype injector runs
 * first, then mPresenter is assigned from the AuthorBooksPresenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.AuthorBooksData;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorBooksActivity_MembersInjector
    implements MembersInjector<AuthorBooksActivity> {
  public final MembersInjector<BaseRVActivity<AuthorBooksData.Book>> supertypeInjector;
  /**
   * Supplies the presenter written to AuthorBooksActivity.mPresenter.
   */
  public final Provider<AuthorBooksPresenter> mPresenterProvider;

  public AuthorBooksActivity_MembersInjector(
      MembersInjector<BaseRVActivity<AuthorBooksData.Book>> supertypeInjector,
      Provider<AuthorBooksPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AuthorBooksActivity> create(
      MembersInjector<BaseRVActivity<AuthorBooksData.Book>> supertypeInjector,
      Provider<AuthorBooksPresenter> mPresenterProvider) {
    return new AuthorBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthorBooksActivity instance) {
    // A null target throws before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field so the base class is fully set up
    // first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
