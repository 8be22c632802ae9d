/*
 * Builds BasePayPresenter objects for Dagger. get() takes a BookApi from the provider, passes it
 * to the constructor, then hands the new presenter to the members injector. T only narrows which
 * view the presenter serves. Nothing is cached, so each call returns a fresh presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BasePayContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePayPresenter_Factory<T extends BasePayContract.View> implements Factory<BasePayPresenter<T>> {
  public final MembersInjector<BasePayPresenter<T>> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public BasePayPresenter_Factory(MembersInjector<BasePayPresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BasePayPresenter<T> get() {
    BasePayPresenter<T> instance = new BasePayPresenter<T>(bookApiProvider.get());
    // Injection runs only after the constructor returns, so injected members are still unset while
    // the constructor executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static <T extends BasePayContract.View> Factory<BasePayPresenter<T>> create(MembersInjector<BasePayPresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {    
    return new BasePayPresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
