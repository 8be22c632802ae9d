/*
 * Loads the account information for the attached view. getUserInfo calls BookApi.getAcountInfo
 * with the given request code. It then subscribes through RxUtils with a progress observer bound
 * to mView and default request options. The subscription is registered with the RxPresenter base
 * through addSubscrebe, and on success the result goes straight to the view.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RequestOptions;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyAccountContract;

import javax.inject.Inject;

public class MyAccountPresenter extends RxPresenter<MyAccountContract.View>
        implements MyAccountContract.Presenter<MyAccountContract.View> {
    public final String TAG = MyAccountPresenter.class.getSimpleName();

    public BookApi bookApi;

    @Inject
    public MyAccountPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUserInfo(int requestCode) {
        // The request code is forwarded unchanged, and this is the only presenter in this package
        // listing that also passes RequestOptions.defaultOptions().
        addSubscrebe(RxUtils.subscribe(bookApi.getAcountInfo(requestCode),
                new SampleProgressObserver<AcountInfoResult>(mView) {
                    @Override
                    public void onNext(AcountInfoResult o) {
                        // The whole AcountInfoResult is passed on as received, and none of its
                        // fields are checked here.
                        mView.showUserInfo(o);
                    }
                }, RequestOptions.defaultOptions()));
    }
}
