/*
 * Fills the injectable members of a ChapterDownloadService: the IntentService supertype injector
 * runs on the instance first, and then its bookApi field is taken from the BookApi provider.
 */
package com.ixneren.reader.service;

import android.app.IntentService;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterDownloadService_MembersInjector implements MembersInjector<ChapterDownloadService> {
  public final MembersInjector<IntentService> supertypeInjector;
  public final Provider<BookApi> bookApiProvider;

  public ChapterDownloadService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector, Provider<BookApi> bookApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.bookApiProvider = bookApiProvider;
  }

  public static MembersInjector<ChapterDownloadService> create(
      MembersInjector<IntentService> supertypeInjector, Provider<BookApi> bookApiProvider) {
    return new ChapterDownloadService_MembersInjector(supertypeInjector, bookApiProvider);
  }

  @Override
  public void injectMembers(ChapterDownloadService instance) {
    // Rejecting null here means no injector ever runs on an absent service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before the subclass field, keeping injection in
    // superclass-to-subclass order.
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so the provider decides whether instances are shared.
    instance.bookApi = bookApiProvider.get();
  }
}
