/*
 * Completes the injection of a BookshelfListModule. The supertype injector fills the members
 * declared on its superclasses, and then the presenter field gets a value from its provider. Both
 * collaborators arrive through create or the constructor and are kept unchanged for every call.
 */
package com.ixneren.reader.ui.fragment.module;

import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookshelfListModule_MembersInjector implements MembersInjector<BookshelfListModule> {
  /**
   * Handles the members declared on the superclasses; injectMembers calls it before the presenter
   * field is set.
   */
  public final MembersInjector<? super BookshelfListModule> supertypeInjector;
  public final Provider<BookshelfListModulePresenter> mPresenterProvider;

  public BookshelfListModule_MembersInjector(
      MembersInjector<? super BookshelfListModule> supertypeInjector,
      Provider<BookshelfListModulePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookshelfListModule> create(
      MembersInjector<? super BookshelfListModule> supertypeInjector,
      Provider<BookshelfListModulePresenter> mPresenterProvider) {
    return new BookshelfListModule_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(BookshelfListModule instance) {
    // A null instance is rejected before either the supertype injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so assigning the presenter is the last step.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each call. Whether two modules share a presenter therefore
    // depends on that provider, not on this class.
    instance.mPresenter = mPresenterProvider.get();
  }
}
