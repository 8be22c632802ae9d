/*
 * Fills the dependency fields of a PostDetailActivity for Dagger. The base-class injector runs
 * first, and then the presenter field is set from its provider. Instances come from the static
 * create factory, which stores both collaborators as given.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.ui.presenter.PostDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {
    /**
     * Injects the fields declared on the list-activity base class typed with PostDetail.DataBean.
     * It receives the same instance before this class sets its own field.
     */
    public final MembersInjector<BaseRVActivity<PostDetail.DataBean>> supertypeInjector;
    public final Provider<PostDetailPresenter> mPresenterProvider;

    public PostDetailActivity_MembersInjector(
            MembersInjector<BaseRVActivity<PostDetail.DataBean>> supertypeInjector,
            Provider<PostDetailPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(PostDetailActivity instance) {
        // A null target is rejected here, so it never reaches the supertype injector or the
        // provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The presenter is assigned only after the base step. Each injection asks the provider
        // again.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<PostDetailActivity> create(
            MembersInjector<BaseRVActivity<PostDetail.DataBean>> supertypeInjector,
            Provider<PostDetailPresenter> mPresenterProvider) {
        return new PostDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
