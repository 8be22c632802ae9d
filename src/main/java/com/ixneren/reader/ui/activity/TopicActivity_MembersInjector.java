/*
 * Injects a TopicActivity whose list items are TopicListResult.DataBean. The inherited
 * BaseRVActivity members come first from supertypeInjector, and then mPresenter comes from the
 * TopicPresenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.ui.presenter.TopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  public final MembersInjector<BaseRVActivity<TopicListResult.DataBean>> supertypeInjector;
  public final Provider<TopicPresenter> mPresenterProvider;

  public TopicActivity_MembersInjector(
      MembersInjector<BaseRVActivity<TopicListResult.DataBean>> supertypeInjector, Provider<TopicPresenter> mPresenterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override  
  public void injectMembers(TopicActivity instance) {  
    // Null input throws at once, so neither the injector nor the provider runs.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() once. Whether that returns a shared presenter or a new one
    // depends on the provider passed to create.
    instance.mPresenter = mPresenterProvider.get();  
  }

  /**
   * Static factory that passes both dependencies straight to the constructor.
   */
  public static MembersInjector<TopicActivity> create(
      MembersInjector<BaseRVActivity<TopicListResult.DataBean>> supertypeInjector, Provider<TopicPresenter> mPresenterProvider) {  
    return new TopicActivity_MembersInjector(supertypeInjector, mPresenterProvider);  
  }
}
