/*
 * Fills the injectable fields of a FinishedBooksActivity for Dagger. injectMembers first passes
 * the instance to the injector for its BaseRVActivity supertype, then sets mPresenter from a
 * provider. Both collaborators are fixed at construction and held in final fields, so one injector
 * can serve many activities.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FinishedBooksActivity_MembersInjector implements MembersInjector<FinishedBooksActivity> {
    public final Provider<FinishedBooksPresenter> mPresenterProvider;

    public final MembersInjector<BaseRVActivity<List<FinishedBookResult.DataBean.BookInfo>>> supertypeInjector;

    public FinishedBooksActivity_MembersInjector(
            MembersInjector<BaseRVActivity<List<FinishedBookResult.DataBean.BookInfo>>> supertypeInjector, Provider<FinishedBooksPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FinishedBooksActivity> create(MembersInjector<BaseRVActivity<List<FinishedBookResult.DataBean.BookInfo>>> supertypeInjector, Provider<FinishedBooksPresenter> mPresenterProvider) {
        return new FinishedBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(FinishedBooksActivity instance) {
        // A null instance is rejected before either injector runs, so a failed call never leaves
        // the activity half injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited BaseRVActivity members go in first, then this class's own field. Each call
            // assigns whatever provider.get() returns, and whether that is a fresh or shared
            // presenter depends on the provider's binding.
            this.supertypeInjector.injectMembers(instance);
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }
}
