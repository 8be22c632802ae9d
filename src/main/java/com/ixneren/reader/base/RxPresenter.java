/*
 * Base presenter that holds its view between attachView and detachView and collects Rx observers
 * in one container, so that detaching drops the view and disposes them all.
 */
package com.ixneren.reader.base;

import com.ixneren.reader.base.rxlife.LifeOperator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    public T mView;
    public CompositeDisposable mCompositeSubscription;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }

    /**
     * The container is created on the first add.
     */
    public void addSubscrebe(DisposableObserver subscription) {
        //管理订阅者者
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    public void unSubscribe() {
        //取消订阅
        if (mCompositeSubscription != null) {
            // The field is not reset, so CompositeDisposable stays disposed and disposes any
            // observer added later at once.
            mCompositeSubscription.dispose();
        }
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public LifeOperator getLifeOperator() {
        // Returns null when no view is attached or the view is not a LifeOperator, so callers must
        // check.
        if (mView instanceof LifeOperator) {
            return (LifeOperator) mView;
        }
        return null;
    }
}
