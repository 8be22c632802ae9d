/*
 * Supplies AttentionPresenter objects to Dagger, building a new one on each get call with a
 * BookApi taken from the provider.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttentionPresenter_Factory implements Factory<AttentionPresenter> {
  public final MembersInjector<AttentionPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public AttentionPresenter_Factory(
      MembersInjector<AttentionPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AttentionPresenter get() {
    AttentionPresenter instance = new AttentionPresenter(bookApiProvider.get());
    // Runs after the constructor so the members injector can set injected fields on the finished
    // object; without it those members would stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AttentionPresenter> create(
      MembersInjector<AttentionPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new AttentionPresenter_Factory(membersInjector, bookApiProvider);
  }
}
