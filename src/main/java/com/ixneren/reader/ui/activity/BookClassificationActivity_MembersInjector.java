/*
 * Dagger member injector for BookClassificationActivity: superclass injection through the
 * BaseActivity injector comes first, then the presenter field is filled from its provider. Every
 * injectMembers call calls get on the provider, so the provider's scope decides whether a
 * presenter is reused.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookClassificationActivity_MembersInjector implements MembersInjector<BookClassificationActivity> {
    public final MembersInjector<BaseActivity> supertypeInjector;
    public final Provider<BookClassificationPresenter> mPresenterProvider;

    public BookClassificationActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BookClassificationPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BookClassificationActivity instance) {
        // Null is refused up front, so neither the superclass injector nor the field assignment
        // sees it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This runs before the subclass field, so BaseActivity members are set first.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Static factory that just passes both arguments on to the constructor.
     */
    public static MembersInjector<BookClassificationActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BookClassificationPresenter> mPresenterProvider) {
        return new BookClassificationActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
