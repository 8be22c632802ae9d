/*
 * Creates a CreatePostPresenter each time get is called. It builds the presenter with a BookApi
 * from its provider and then runs the members injector on it, so the constructor argument is in
 * place before any injected member.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePostPresenter_Factory implements Factory<CreatePostPresenter> {
  public final MembersInjector<CreatePostPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public CreatePostPresenter_Factory(
      MembersInjector<CreatePostPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public CreatePostPresenter get() {
    // A fresh presenter per call; only the BookApi can be shared, depending on its provider.
    CreatePostPresenter presenter = new CreatePostPresenter(bookApiProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Same as the constructor, but returns the Factory type.
   */
  public static Factory<CreatePostPresenter> create(
      MembersInjector<CreatePostPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new CreatePostPresenter_Factory(membersInjector, bookApiProvider);
  }
}
