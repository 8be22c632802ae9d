/*
 * Requests the free-today listing for an id and passes the result to the view. BookApi comes in
 * through the injected constructor. getTodayFree wraps the API observable with
 * RxUtils.subscribeWith and a SampleProgressObserver tied to mView, then registers the
 * subscription through addSubscrebe so the base presenter holds it.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TodayFreeContract;

import javax.inject.Inject;

public class TodayFreePresenter extends RxPresenter<TodayFreeContract.View> implements TodayFreeContract.Presenter<TodayFreeContract.View> {
    public final String TAG = TodayFreePresenter.class.getSimpleName();
    public BookApi bookApi;
    @Inject
    public TodayFreePresenter(BookApi bookApi){
        this.bookApi=bookApi;
    }

    @Override
    public void getTodayFree(int id) {
        // Results reach the view from onNext, while errors and completion are left to
        // SampleProgressObserver.
        addSubscrebe(RxUtils.subscribeWith(
                bookApi.getTodayFree(id),
                new SampleProgressObserver<TodayFreeResult>(mView) {
                    @Override
                    public void onNext(TodayFreeResult bookList) {
                        mView.showTodayFree(bookList);
                    }
                }));
    }

}
