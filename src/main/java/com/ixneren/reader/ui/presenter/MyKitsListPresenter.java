/*
 * Requests the user's kits list. getMyKitsList computes a status string and calls
 * BookApi.getMyKits with it. It subscribes through RxUtils with a progress observer bound to the
 * view and adds the subscription to the RxPresenter base. Unlike the history presenter, this one
 * hands the full MyKitsResult to the view.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyKitsListContract;

import javax.inject.Inject;

public class MyKitsListPresenter extends RxPresenter<MyKitsListContract.View> implements MyKitsListContract.Presenter<MyKitsListContract.View> {
    public BookApi mBookApi;
    @Inject
    public MyKitsListPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getMyKitsList() {
        // Because the checked literal "1" is not empty, the ternary always yields "1", the same
        // status rule the kits history request uses.
        String status = TextUtils.isEmpty("1") ? "" : "1";
        addSubscrebe(RxUtils.subscribe(mBookApi.getMyKits(status),
                new SampleProgressObserver<MyKitsResult>(mView) {

                    @Override
                    public void onNext(MyKitsResult o) {
                        mView.showMyKitsList(o);
                    }
                }));
    }
}
