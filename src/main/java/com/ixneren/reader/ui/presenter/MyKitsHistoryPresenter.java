/*
 * Requests the kits history and shows its data. getUsedList builds a status string and calls
 * BookApi.getMyKitsHistory with it. It subscribes via RxUtils with a progress observer tied to the
 * view and registers that subscription with the RxPresenter base. Only the result's data field
 * reaches the view.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyKitsHistoryContract;

import javax.inject.Inject;

public class MyKitsHistoryPresenter extends RxPresenter<MyKitsHistoryContract.View> implements MyKitsHistoryContract.Presenter<MyKitsHistoryContract.View> {
    public BookApi bookApi;

    @Inject
    public MyKitsHistoryPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUsedList() {
        // The literal being tested is never empty, so status is always "1".
        String status = TextUtils.isEmpty("1") ? "" : "1";
        addSubscrebe(RxUtils.subscribe(bookApi.getMyKitsHistory(status),
                new SampleProgressObserver<MyKitsHistoryResult>(mView) {
                    @Override
                    public void onNext(MyKitsHistoryResult o) {
                        // The data field is read directly, so a null data value reaches the view
                        // as null.
                        mView.showUsedList(o.data);
                    }
                }));
    }
}
