/*
 * Builds RewardBasePresenter instances for the injection graph. Each get() call takes a BookApi
 * from its provider, passes it to the constructor, and then hands the new object to the members
 * injector. The view type T is fixed by whoever calls create.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.RewardContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardBasePresenter_Factory<T extends RewardContract.View> implements Factory<RewardBasePresenter<T>> {
  public final MembersInjector<RewardBasePresenter<T>> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public RewardBasePresenter_Factory(
      MembersInjector<RewardBasePresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RewardBasePresenter<T> get() {
    RewardBasePresenter<T> presenter = new RewardBasePresenter<T>(bookApiProvider.get());
    // Member injection runs only after construction, because it needs the finished instance.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static <T extends RewardContract.View> Factory<RewardBasePresenter<T>> create(
      MembersInjector<RewardBasePresenter<T>> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RewardBasePresenter_Factory<T>(membersInjector, bookApiProvider);
  }
}
