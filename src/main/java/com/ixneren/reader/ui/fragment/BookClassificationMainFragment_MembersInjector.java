/*
 * Fills a classification main fragment's dependencies. The base-fragment injector handles
 * inherited members first, and then the presenter is set from its provider. Instances come from
 * create, which is given both collaborators.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookClassificationMainFragment_MembersInjector implements MembersInjector<BookClassificationMainFragment> {
  public final MembersInjector<BaseFragment> supertypeInjector;
  public final Provider<BookClassificationPresenter> mPresenterProvider;

  public BookClassificationMainFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookClassificationPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookClassificationMainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookClassificationPresenter> mPresenterProvider) {
    return new BookClassificationMainFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(BookClassificationMainFragment instance) {
    // A null fragment is rejected before either injector is touched, so no partial injection can
    // happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether the same presenter object comes back depends on
    // how that provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }
}
