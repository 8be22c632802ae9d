/*
 * Loads one page of the user's coupons. getMyCouponList calls BookApi.getMyCouponList with a fixed
 * first argument of "1" and the caller's page number. It subscribes through RxUtils with a
 * progress observer bound to the view and records the subscription with the RxPresenter base. Each
 * MyCouponListData that arrives is handed to the view unchanged.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyCouponListContract;

import javax.inject.Inject;

public class MyCouponListPresenter extends RxPresenter<MyCouponListContract.View>
        implements MyCouponListContract.Presenter<MyCouponListContract.View> {
    public final String TAG = MyCouponListPresenter.class.getSimpleName();

    public BookApi bookApi;

    @Inject
    public MyCouponListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getMyCouponList(int page) {
        // The page value is passed through with no bounds check, so the caller decides which page
        // comes next.
        addSubscrebe(RxUtils.subscribe(bookApi.getMyCouponList("1", page),
                new SampleProgressObserver<MyCouponListData>(mView) {
                    @Override
                    public void onNext(MyCouponListData o) {
                        mView.showMyCouponList(o);
                    }
                }));
    }
}
