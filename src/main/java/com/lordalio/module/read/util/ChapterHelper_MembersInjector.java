/*
 * Dagger members injector for ChapterHelper: create wraps a BookApi provider, and injectMembers
 * takes one BookApi from it into the helper's public bookApi field on each call, throwing
 * NullPointerException for a null helper.
 */
package com.lordalio.module.read.util;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterHelper_MembersInjector implements MembersInjector<ChapterHelper> {
  public final Provider<BookApi> bookApiProvider;

  public ChapterHelper_MembersInjector(Provider<BookApi> bookApiProvider) {
    this.bookApiProvider = bookApiProvider;
  }

  public static MembersInjector<ChapterHelper> create(Provider<BookApi> bookApiProvider) {
    return new ChapterHelper_MembersInjector(bookApiProvider);
  }

  @Override
  public void injectMembers(ChapterHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookApi = bookApiProvider.get();
  }
}
