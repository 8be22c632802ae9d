/*
 * Fills in the injected members of a SearchActivity. injectMembers rejects a null instance, lets
 * the base activity's injector set the inherited members, then stores whatever the presenter
 * provider returns in mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseCommuniteActivity;
import com.ixneren.reader.ui.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    public final MembersInjector<BaseCommuniteActivity> supertypeInjector;
    public final Provider<SearchPresenter> mPresenterProvider;

    public SearchActivity_MembersInjector(MembersInjector<BaseCommuniteActivity> supertypeInjector, Provider<SearchPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchActivity> create(MembersInjector<BaseCommuniteActivity> supertypeInjector, Provider<SearchPresenter> mPresenterProvider) {
        return new SearchActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base members go first, so mPresenter is set last. Whether each call gets a new
            // presenter depends on the provider passed to create.
            supertypeInjector.injectMembers(instance);
            instance.mPresenter = mPresenterProvider.get();
        }
    }

}
