/*
 * Fills the injected members of an AuthorPageActivity for Dagger. The injector for
 * BaseFullScreenActivity runs first to set the inherited fields, then a presenter is taken from
 * its provider and stored on the activity. create is a static factory that does the same as the
 * constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorPageActivity_MembersInjector implements MembersInjector<AuthorPageActivity> {
  public final MembersInjector<BaseFullScreenActivity> supertypeInjector;
  public final Provider<AuthorPagePresenter> authorPagePresenterProvider;

  public AuthorPageActivity_MembersInjector(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<AuthorPagePresenter> authorPagePresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.authorPagePresenterProvider = authorPagePresenterProvider;
  }

  public static MembersInjector<AuthorPageActivity> create(
      MembersInjector<BaseFullScreenActivity> supertypeInjector,
      Provider<AuthorPagePresenter> authorPagePresenterProvider) {
      return new AuthorPageActivity_MembersInjector(supertypeInjector, authorPagePresenterProvider);
  }

  @Override
  public void injectMembers(AuthorPageActivity instance) {
    // A null activity is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the presenter, so inherited members are already set
    // when the subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.authorPagePresenter = authorPagePresenterProvider.get();
  }

}
