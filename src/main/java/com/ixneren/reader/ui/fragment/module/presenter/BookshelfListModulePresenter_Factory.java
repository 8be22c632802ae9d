/*
 * Builds a new BookshelfListModulePresenter on every get. A BookApi from the provider goes into
 * the constructor, and the members injector then fills any injectable members before the presenter
 * is returned. This is the presenter that BookshelfListModule_MembersInjector can receive through
 * its provider.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookshelfListModulePresenter_Factory implements Factory<BookshelfListModulePresenter> {
  public final MembersInjector<BookshelfListModulePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public BookshelfListModulePresenter_Factory(
      MembersInjector<BookshelfListModulePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookshelfListModulePresenter get() {
    // The constructor gets its BookApi first; member injection can only run once the object
    // exists.
    BookshelfListModulePresenter instance = new BookshelfListModulePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as the constructor, but the result is typed as Factory.
   */
  public static Factory<BookshelfListModulePresenter> create(
      MembersInjector<BookshelfListModulePresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new BookshelfListModulePresenter_Factory(membersInjector, bookApiProvider);
  }
}
