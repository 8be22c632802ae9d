/*
 * Produces GiftPresenter objects for Dagger, combining a BookApi passed to the constructor with a
 * members-injection step that completes each new object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no reference to the presenters it builds, so every get() yields a distinct GiftPresenter.
 */
public final class GiftPresenter_Factory implements Factory<GiftPresenter> {
  public final MembersInjector<GiftPresenter> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public GiftPresenter_Factory(
      MembersInjector<GiftPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public GiftPresenter get() {
    GiftPresenter instance = new GiftPresenter(bookApiProvider.get());
    // Order matters here: the object must exist before its injectable members can be set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GiftPresenter> create(
      MembersInjector<GiftPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new GiftPresenter_Factory(membersInjector, bookApiProvider);
  }
}
