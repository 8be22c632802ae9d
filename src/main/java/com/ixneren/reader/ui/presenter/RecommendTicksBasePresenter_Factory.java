/*
 * Builds RecommendTicksBasePresenter objects for any view type that extends
 * RecommendTicksContract.View. Each get() constructs one with a provided BookApi and then applies
 * member injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.RecommendTicksContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * T is fixed by the caller of create or of the constructor. The same code serves every view
 * subtype, and the type parameter has no effect at runtime.
 */
public final class RecommendTicksBasePresenter_Factory<T extends RecommendTicksContract.View> implements Factory<RecommendTicksBasePresenter<T>> {
  public final MembersInjector<RecommendTicksBasePresenter<T>> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RecommendTicksBasePresenter_Factory(
      MembersInjector<RecommendTicksBasePresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RecommendTicksBasePresenter<T> get() {
    // A new object per call, typed with the factory's own T, so the returned presenter's view type
    // matches the members injector's type.
    RecommendTicksBasePresenter<T> instance =
        new RecommendTicksBasePresenter<T>(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Generic static method, so T is inferred from the supplied members injector, for example
   * RecommendTicksContract.View itself.
   */
  public static <T extends RecommendTicksContract.View> Factory<RecommendTicksBasePresenter<T>> create(
      MembersInjector<RecommendTicksBasePresenter<T>> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RecommendTicksBasePresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
