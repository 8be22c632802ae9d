/*
 * Supplies a new PreferencePresenter each time get is called. The BookApi from the provider is
 * passed to the constructor, and the members injector finishes the object before it is returned.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencePresenter_Factory implements Factory<PreferencePresenter> {
  public final MembersInjector<PreferencePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public PreferencePresenter_Factory(
      MembersInjector<PreferencePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PreferencePresenter get() {
    // Nothing is cached; two calls give two presenters.
    PreferencePresenter presenter = new PreferencePresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static form of the constructor, returning the Factory type.
   */
  public static Factory<PreferencePresenter> create(
      MembersInjector<PreferencePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new PreferencePresenter_Factory(membersInjector, bookApiProvider);
  }
}
