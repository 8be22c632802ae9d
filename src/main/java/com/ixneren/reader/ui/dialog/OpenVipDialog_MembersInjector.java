/*
 * Sets OpenVipDialog.mBookApi from a Provider, fetching a value on each injectMembers call and
 * rejecting a null target with a NullPointerException.
 */
package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenVipDialog_MembersInjector implements MembersInjector<OpenVipDialog> {
  private final Provider<BookApi> mBookApiProvider;

  public OpenVipDialog_MembersInjector(Provider<BookApi> mBookApiProvider) {
    // assert only runs when assertions are enabled, which the JVM leaves off by default.
    assert mBookApiProvider != null;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public void injectMembers(OpenVipDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBookApi = mBookApiProvider.get();
  }

  public static MembersInjector<OpenVipDialog> create(Provider<BookApi> mBookApiProvider) {
    return new OpenVipDialog_MembersInjector(mBookApiProvider);
  }
}
