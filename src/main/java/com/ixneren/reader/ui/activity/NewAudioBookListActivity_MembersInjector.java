/*
 * Injects a NewAudioBookListActivity through Dagger in two steps: the injector for BaseRVActivity
 * typed on AudioDetailResult.AudioDetail fills the inherited members, then mPresenter is taken
 * from its provider. Both dependencies are fixed at construction and held in public final fields.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAudioBookListActivity_MembersInjector implements MembersInjector<NewAudioBookListActivity> {
  public final MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector;
  public final Provider<NewAudioBookListPresenter> mPresenterProvider;

  public NewAudioBookListActivity_MembersInjector(
      MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector,
      Provider<NewAudioBookListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewAudioBookListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so the base class's fields are set before mPresenter.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Builds a new injector on every call from the two dependencies passed in.
   */
  public static MembersInjector<NewAudioBookListActivity> create(
      MembersInjector<BaseRVActivity<AudioDetailResult.AudioDetail>> supertypeInjector,
      Provider<NewAudioBookListPresenter> mPresenterProvider) {
    return new NewAudioBookListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
