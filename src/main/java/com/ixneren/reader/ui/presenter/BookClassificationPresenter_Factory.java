/*
 * Produces BookClassificationPresenter objects on demand. Construction takes the BookApi drawn
 * from the provider, and the members injector fills in the remaining injected members before the
 * presenter is returned.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookClassificationPresenter_Factory implements Factory<BookClassificationPresenter> {
  public final MembersInjector<BookClassificationPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public BookClassificationPresenter_Factory(MembersInjector<BookClassificationPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookClassificationPresenter get() {
    BookClassificationPresenter instance = new BookClassificationPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper that does the same as the constructor. Neither argument is checked, so a null
   * provider or injector fails only later, when get() runs.
   */
  public static Factory<BookClassificationPresenter> create(MembersInjector<BookClassificationPresenter> membersInjector, Provider<BookApi> bookApiProvider) {    
    return new BookClassificationPresenter_Factory(membersInjector, bookApiProvider);
  }
}
