/*
 * Builds a PreferenceSettingPresenter for dependency injection by passing a BookApi from its
 * provider to the constructor, then letting the members injector fill in any injected fields or
 * methods on the new object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceSettingPresenter_Factory
    implements Factory<PreferenceSettingPresenter> {
  public final MembersInjector<PreferenceSettingPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public PreferenceSettingPresenter_Factory(
      MembersInjector<PreferenceSettingPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PreferenceSettingPresenter get() {
    // Every get() call makes a fresh presenter and asks the provider for a BookApi again; member
    // injection waits until after construction, since it needs the finished instance.
    PreferenceSettingPresenter instance =
        new PreferenceSettingPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PreferenceSettingPresenter> create(
      MembersInjector<PreferenceSettingPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new PreferenceSettingPresenter_Factory(membersInjector, bookApiProvider);
  }
}
