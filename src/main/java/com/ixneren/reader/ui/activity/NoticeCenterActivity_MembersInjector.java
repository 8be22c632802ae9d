/*
 * Fills a NoticeCenterActivity's injected fields in two steps. It first runs the injector for its
 * BaseRVActivity supertype, then assigns a presenter from the provider, so base-class fields are
 * set before the subclass's own field.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeCenterActivity_MembersInjector
  implements MembersInjector<NoticeCenterActivity>
{
  public final MembersInjector<BaseRVActivity<EllaFenData.Book>> supertypeInjector;
  public final Provider<NoticeCenterPresenter> presenterProvider;
  
  public NoticeCenterActivity_MembersInjector(MembersInjector<BaseRVActivity<EllaFenData.Book>> supertypeInjector, Provider<NoticeCenterPresenter> presenterProvider)
  {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<NoticeCenterActivity> create(MembersInjector<BaseRVActivity<EllaFenData.Book>> injector, Provider<NoticeCenterPresenter> provider)
  {
    return new NoticeCenterActivity_MembersInjector(injector, provider);
  }
  
  @Override
  public void injectMembers(NoticeCenterActivity activity)
  {
    // A null activity fails fast here, before the supertype injector is ever called.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.supertypeInjector.injectMembers(activity);
    // The provider is asked again on each injection, so whether activities share a presenter
    // depends on the provider's scope.
    activity.presenter = this.presenterProvider.get();
  }
}
