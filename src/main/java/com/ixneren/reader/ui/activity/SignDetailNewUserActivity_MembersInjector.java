/*
 * Fills the injectable fields of a SignDetailNewUserActivity in two steps: the injector for its
 * BaseRVActivity supertype runs first, then mPresenter is set from the presenter provider. Both
 * collaborators are fixed when the injector is built, directly or through create, and held in
 * final fields.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.NewUserSignResult;
import com.ixneren.reader.ui.presenter.SignDetailNewUserPresnter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignDetailNewUserActivity_MembersInjector implements MembersInjector<SignDetailNewUserActivity> {
  public final MembersInjector<BaseRVActivity<NewUserSignResult.DataBean.AwardStrBean>> supertypeInjector;
  public final Provider<SignDetailNewUserPresnter> mPresenterProvider;

  public SignDetailNewUserActivity_MembersInjector(
      MembersInjector<BaseRVActivity<NewUserSignResult.DataBean.AwardStrBean>> supertypeInjector,
      Provider<SignDetailNewUserPresnter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignDetailNewUserActivity instance) {
    // A null instance is rejected with a NullPointerException before either step touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype step, so mPresenter is set last, and the provider is asked again on
    // every injectMembers call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SignDetailNewUserActivity> create(
      MembersInjector<BaseRVActivity<NewUserSignResult.DataBean.AwardStrBean>> supertypeInjector,
      Provider<SignDetailNewUserPresnter> mPresenterProvider) {
    return new SignDetailNewUserActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
