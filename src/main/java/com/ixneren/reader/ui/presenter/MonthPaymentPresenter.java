/*
 * Presenter that loads month payment data from BookApi on each getMonthPayment call and passes the
 * result to the view. The subscription is tracked through addSubscrebe from RxPresenter.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MonthPaymentContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MonthPaymentPresenter extends RxPresenter<MonthPaymentContract.View>
        implements MonthPaymentContract.Presenter<MonthPaymentContract.View> {

    public final static String TAG = BookDetailPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public MonthPaymentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Takes no parameters, so every call starts a new request. Failures are handled only inside
     * SampleProgressObserver.
     */
    @Override
    public void getMonthPayment() {
        Observable<MonthPaymentData> observable = bookApi.getMonthPaymentData();
        addSubscrebe(RxUtils.transform(observable, new SampleProgressObserver<MonthPaymentData>(mView) {
            @Override
            public void onNext(MonthPaymentData data) {
                mView.showMonthPaymentData(data);
            }
        }));
    }
}
