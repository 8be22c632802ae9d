/*
 * Loads the user-centre banner and an account's info, forwarding each to the view. Both methods
 * subscribe to a BookApi call through RxUtils.subscribeWith and keep the subscription via
 * addSubscrebe. In each, onNext passes the data to the matching show method.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RequestOptions;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserCenterBannerData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.UserCenterContract;

import javax.inject.Inject;

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter<UserCenterContract.View> {


    public final BookApi bookApi;

    @Inject
    public UserCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getMineBanner() {
        // The observer here is built without the view, while getUserInfo passes mView to its
        // observer.
        addSubscrebe(RxUtils.subscribeWith(
                bookApi.getMineBanner(),
                new SampleProgressObserver<UserCenterBannerData>() {
                    @Override
                    public void onNext(UserCenterBannerData data) {
                        mView.showMineBanner(data);
                    }
                }));
    }

    @Override
    public void getUserInfo(int toUserId) {
        // Default request options go to subscribeWith as a third argument, whereas getMineBanner
        // uses the two-argument form.
        RequestOptions requestOptions = RequestOptions.getDefault();
        addSubscrebe(RxUtils.subscribeWith(
                bookApi.getAcountInfo(toUserId),
                new SampleProgressObserver<AcountInfoResult>(mView) {
                    @Override
                    public void onNext(AcountInfoResult data) {
                        mView.showUserInfo(data);
                    }
                },
                requestOptions));
    }


}
