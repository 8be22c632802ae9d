package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SimilarBookActivity's members. It runs the injector for the generic BaseRVActivity of
 * ranking-list books first, then sets mPresenter from its provider. The activity calls
 * appComponent.inject(this) in setupActivityComponent, and that is what leads to this injection.
 */
public final class SimilarBookActivity_MembersInjector implements MembersInjector<SimilarBookActivity> {
  public final MembersInjector<BaseRVActivity<RankingList.Book>> supertypeInjector;
  public final Provider<SimilarBookPresenter> mPresenterProvider;

  public SimilarBookActivity_MembersInjector(
      MembersInjector<BaseRVActivity<RankingList.Book>> supertypeInjector,
      Provider<SimilarBookPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SimilarBookActivity instance) {
    // A null activity raises a NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited list-activity members are set before mPresenter, keeping base-class state ready
    // first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that builds the injector from the same two dependencies as the constructor.
   */
  public static MembersInjector<SimilarBookActivity> create(
      MembersInjector<BaseRVActivity<RankingList.Book>> supertypeInjector,
      Provider<SimilarBookPresenter> mPresenterProvider) {
    return new SimilarBookActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
