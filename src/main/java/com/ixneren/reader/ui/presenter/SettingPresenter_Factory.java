/*
 * Builds SettingPresenter instances for Dagger. get() takes a BookApi from the provider and passes
 * it to the constructor, then runs the members injector on the new object before returning it.
 * Every call to get() creates a new presenter, and create() is a static shortcut for the
 * constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  public final MembersInjector<SettingPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance = new SettingPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new SettingPresenter_Factory(membersInjector, bookApiProvider);
  }
}
