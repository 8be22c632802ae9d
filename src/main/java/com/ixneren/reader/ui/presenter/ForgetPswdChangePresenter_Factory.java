/*
 * Supplies a ForgetPswdChangePresenter on every get. It constructs the presenter with a BookApi
 * from bookApiProvider and then applies membersInjector, so the constructor argument is set before
 * any injected member.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPswdChangePresenter_Factory implements Factory<ForgetPswdChangePresenter> {
  public final MembersInjector<ForgetPswdChangePresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public ForgetPswdChangePresenter_Factory(
      MembersInjector<ForgetPswdChangePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForgetPswdChangePresenter get() {
    // The factory keeps no instance; each call returns a different presenter.
    ForgetPswdChangePresenter presenter = new ForgetPswdChangePresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, but the result is typed as Factory.
   */
  public static Factory<ForgetPswdChangePresenter> create(
      MembersInjector<ForgetPswdChangePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForgetPswdChangePresenter_Factory(membersInjector, bookApiProvider);
  }
}
