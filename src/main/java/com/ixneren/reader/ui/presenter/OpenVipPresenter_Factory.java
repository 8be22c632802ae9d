/*
 * Builds OpenVipPresenter objects: get() constructs one with a BookApi obtained from
 * bookApiProvider, runs membersInjector over it, and returns it, so callers receive a fully
 * injected presenter. No instance is cached here.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenVipPresenter_Factory implements Factory<OpenVipPresenter> {
  public final MembersInjector<OpenVipPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public OpenVipPresenter_Factory(
      MembersInjector<OpenVipPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public OpenVipPresenter get() {
    OpenVipPresenter instance = new OpenVipPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that takes the same two collaborators as the constructor and returns them
   * wrapped as a Factory.
   */
  public static Factory<OpenVipPresenter> create(
      MembersInjector<OpenVipPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new OpenVipPresenter_Factory(membersInjector, bookApiProvider);
  }
}
