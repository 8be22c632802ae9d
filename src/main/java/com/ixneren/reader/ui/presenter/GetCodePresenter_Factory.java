/*
 * Creates GetCodePresenter objects for Dagger, generic over the view type T that the presenter
 * serves. get() builds the presenter from a provided BookApi and then lets the members injector
 * finish it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.GetCodeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCodePresenter_Factory<T extends GetCodeContract.View> implements Factory<GetCodePresenter<T>> {
  public final MembersInjector<GetCodePresenter<T>> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public GetCodePresenter_Factory(
      MembersInjector<GetCodePresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public GetCodePresenter<T> get() {
    // The explicit <T> keeps the new instance typed to the same view type as this factory.
    GetCodePresenter<T> instance = new GetCodePresenter<T>(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Declares its own T because a static method cannot use the class's type parameter; the matching
   * bound lets the returned factory keep the same view type.
   */
  public static <T extends GetCodeContract.View> Factory<GetCodePresenter<T>> create(
      MembersInjector<GetCodePresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
    return new GetCodePresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
