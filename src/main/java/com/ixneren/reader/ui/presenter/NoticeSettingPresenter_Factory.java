/*
 * Creates a new NoticeSettingPresenter on each get() call by constructing it with the BookApi from
 * apiProvider and then applying the members injector to it. create() is a static shortcut for the
 * constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeSettingPresenter_Factory implements Factory<NoticeSettingPresenter> {
  public final MembersInjector<NoticeSettingPresenter> membersInjector;

  /**
   * This provider is queried once per get(). Whether repeated calls share one BookApi depends on
   * how that provider is bound.
   */
  public final Provider<BookApi> apiProvider;

  public NoticeSettingPresenter_Factory(
      MembersInjector<NoticeSettingPresenter> membersInjector, Provider<BookApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public NoticeSettingPresenter get() {
    NoticeSettingPresenter instance = new NoticeSettingPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NoticeSettingPresenter> create(
      MembersInjector<NoticeSettingPresenter> membersInjector, Provider<BookApi> apiProvider) {
    return new NoticeSettingPresenter_Factory(membersInjector, apiProvider);
  }
}
