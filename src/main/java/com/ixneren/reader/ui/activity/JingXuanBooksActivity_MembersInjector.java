/*
 * Dagger member injector for JingXuanBooksActivity. It first runs the injector for BaseRVActivity
 * typed with JingxuanBooksData.DataBean, so the inherited list fields are filled. It then assigns
 * mPresenter from the JingxuanBooksPresenter provider, and create builds an instance from the two.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.JingxuanBooksData;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JingXuanBooksActivity_MembersInjector implements MembersInjector<JingXuanBooksActivity> {
  public final MembersInjector<BaseRVActivity<JingxuanBooksData.DataBean>> supertypeInjector;
  public final Provider<JingxuanBooksPresenter> mPresenterProvider;

  public JingXuanBooksActivity_MembersInjector(
      MembersInjector<BaseRVActivity<JingxuanBooksData.DataBean>> supertypeInjector,
      Provider<JingxuanBooksPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(JingXuanBooksActivity instance) {
    // Refusing null here keeps the supertype injector from ever receiving a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This assignment is what makes mPresenter usable in initDatas and in the activity's refresh
    // callbacks.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<JingXuanBooksActivity> create(MembersInjector<BaseRVActivity<JingxuanBooksData.DataBean>> supertypeInjector, Provider<JingxuanBooksPresenter> mPresenterProvider) {
    return new JingXuanBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
