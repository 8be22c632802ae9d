/*
 * Fills a GetFreeBooksActivity's injected fields through Dagger. injectMembers rejects a null
 * target, lets the supertype injector fill the fields inherited from BaseRVActivity of
 * FreeBooksData.Book, then stores a presenter from the provider in mPresenter. create is a static
 * factory that wraps the two collaborators.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetFreeBooksActivity_MembersInjector implements MembersInjector<GetFreeBooksActivity> {
  public final MembersInjector<BaseRVActivity<FreeBooksData.Book>> supertypeInjector;
  public final Provider<GetFreeBooksPresenter> mPresenterProvider;

  public GetFreeBooksActivity_MembersInjector(
      MembersInjector<BaseRVActivity<FreeBooksData.Book>> supertypeInjector,
      Provider<GetFreeBooksPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GetFreeBooksActivity instance) {
    // Null fails fast here, before either injector step touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the subclass field, so base-class state is in place
    // first.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether the same presenter comes back depends on that
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GetFreeBooksActivity> create(
      MembersInjector<BaseRVActivity<FreeBooksData.Book>> supertypeInjector,
      Provider<GetFreeBooksPresenter> mPresenterProvider) {
    return new GetFreeBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
