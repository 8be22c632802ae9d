/*
 * Fills the injectable fields of a FinishedBooksMoreActivity for Dagger. A supertype injector
 * handles the BaseRVActivity members, then the mFinishedBooksChosenPresenter field receives a
 * FinishedBooksMorePresenter from a provider. The supertype injector here is typed for
 * BaseRVActivity over a single BookInfo rather than a list of them.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishedBooksMoreActivity_MembersInjector implements MembersInjector<FinishedBooksMoreActivity> {
    public final Provider<FinishedBooksMorePresenter> mFinishedBooksChosenPresenterProvider;

    public final MembersInjector<BaseRVActivity<FinishedBookResult.DataBean.BookInfo>> supertypeInjector;

    public FinishedBooksMoreActivity_MembersInjector(
            MembersInjector<BaseRVActivity<FinishedBookResult.DataBean.BookInfo>> supertypeInjector, Provider<FinishedBooksMorePresenter> mFinishedBooksChosenPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mFinishedBooksChosenPresenterProvider = mFinishedBooksChosenPresenterProvider;
    }

    public static MembersInjector<FinishedBooksMoreActivity> create(MembersInjector<BaseRVActivity<FinishedBookResult.DataBean.BookInfo>> supertypeInjector, Provider<FinishedBooksMorePresenter> mFinishedBooksChosenPresenterProvider) {
        return new FinishedBooksMoreActivity_MembersInjector(supertypeInjector, mFinishedBooksChosenPresenterProvider);
    }

    @Override
    public void injectMembers(FinishedBooksMoreActivity instance) {
        // Null is refused up front with a NullPointerException, so neither injector ever sees a
        // null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected before the presenter field. Each injection pulls a
            // value from the provider afresh, so the activity gets whatever that provider's
            // binding yields at that moment.
            this.supertypeInjector.injectMembers(instance);
            instance.mFinishedBooksChosenPresenter = this.mFinishedBooksChosenPresenterProvider.get();
        }
    }
}
