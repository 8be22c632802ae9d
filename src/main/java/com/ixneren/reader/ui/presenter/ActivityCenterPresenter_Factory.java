/*
 * Creates ActivityCenterPresenter objects for Dagger: get builds one through its constructor with
 * a BookApi from the provider, then applies the members injector, and create is the static entry
 * that takes both of them.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityCenterPresenter_Factory implements Factory<ActivityCenterPresenter> {
  public final MembersInjector<ActivityCenterPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ActivityCenterPresenter_Factory(
      MembersInjector<ActivityCenterPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ActivityCenterPresenter get() {
    ActivityCenterPresenter instance = new ActivityCenterPresenter(bookApiProvider.get());
    // Member injection must come after construction, because it fills injected fields and methods
    // on an object that already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ActivityCenterPresenter> create(
      MembersInjector<ActivityCenterPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new ActivityCenterPresenter_Factory(membersInjector, bookApiProvider);
  }
}
