/*
 * Fetches a range of the user's payment records and hands the result to the view. getOrderRecord
 * forwards startRow and endRow to BookApi and subscribes through CacheRx with an observer bound to
 * mView. Each emitted result goes to showOrderRecord.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.OrderRecordContract;

import javax.inject.Inject;

/**
 * 支付记录
 */
public class OrderRecordPresenter extends RxPresenter<OrderRecordContract.View>
        implements OrderRecordContract.Presenter<OrderRecordContract.View> {
    public final String TAG = OrderRecordPresenter.class.getSimpleName();

    public BookApi bookApi;

    @Inject
    public OrderRecordPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getOrderRecord(int startRow, int endRow) {
        // startRow and endRow are not checked or adjusted here, so a range such as 0 to 20 reaches
        // the server exactly as given.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getOrderRecord("1", startRow, endRow),
                new SampleProgressObserver<OrderRecordResult>(mView) {

                    @Override
                    public void onNext(OrderRecordResult orderRecordResult) {
                        mView.showOrderRecord(orderRecordResult);
                    }
                }));
    }
}
