/*
 * Creates a PreferenceSelectionPresenter per get. It constructs the presenter with a BookApi
 * obtained from the provider at that moment, then lets the members injector fill the remaining
 * injectable members, and only then returns it to the caller.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceSelectionPresenter_Factory implements Factory<PreferenceSelectionPresenter> {
  public final MembersInjector<PreferenceSelectionPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public PreferenceSelectionPresenter_Factory(
      MembersInjector<PreferenceSelectionPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PreferenceSelectionPresenter get() {
    // The presenter is always new, while the BookApi may be shared depending on its provider.
    PreferenceSelectionPresenter presenter = new PreferenceSelectionPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<PreferenceSelectionPresenter> create(
      MembersInjector<PreferenceSelectionPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new PreferenceSelectionPresenter_Factory(membersInjector, bookApiProvider);
  }
}
