/*
 * Injects a SearchTopicActivity in two steps. First the base injector, typed for a list activity
 * over TopicsResult.DataBean items, sets the inherited members. Then mPresenter receives the
 * object from the presenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTopicActivity_MembersInjector implements MembersInjector<SearchTopicActivity> {
    public final MembersInjector<BaseRVActivity<TopicsResult.DataBean>> supertypeInjector;
    public final Provider<SearchTopicPresenter> mPresenterProvider;

    public SearchTopicActivity_MembersInjector(MembersInjector<BaseRVActivity<TopicsResult.DataBean>> supertypeInjector, Provider<SearchTopicPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchTopicActivity> create(MembersInjector<BaseRVActivity<TopicsResult.DataBean>> supertypeInjector, Provider<SearchTopicPresenter> mPresenterProvider) {
        return new SearchTopicActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchTopicActivity instance) {
        // A null instance is rejected with NullPointerException before either injector is touched,
        // so no member is half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            supertypeInjector.injectMembers(instance);
            // This runs after the base injection, so the presenter field is the last one assigned.
            instance.mPresenter = mPresenterProvider.get();
        }
    }

}
