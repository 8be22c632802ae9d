/*
 * Binds a phone number to the account with a verification code and loads account details, passing
 * each response unchanged to the bind-mobile view through the bookApi it inherits.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheKeys;
import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BindMobileContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class BindMobilPresenter extends GetCodePresenter<BindMobileContract.View> implements BindMobileContract.Presenter<BindMobileContract.View> {

    @Inject
    public BindMobilPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void commitBindInfo(String phone, String code) {
        Observable<BindMobileResult> observable = bookApi.getBindMobileInfo(phone, code, "1");
        // The bind result goes to the view without any check of its content; failures are handled
        // by SampleProgressObserver.
        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<BindMobileResult>(mView) {
            @Override
            public void onNext(BindMobileResult bindMobileResult) {
                mView.showBindMobileInfo(bindMobileResult);
            }
        }));
    }

    @Override
    public void getUserInfo(int userId) {
        Observable<AcountInfoResult> observable = bookApi.getAcountInfo(userId);
        // Unlike the bind request, this one passes CacheKeys.userInfoKey() as the cache key to
        // subscribeWithCache.
        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<AcountInfoResult>(mView) {
            @Override
            public void onNext(AcountInfoResult acountInfoResult) {
                mView.showUserInfo(acountInfoResult);
            }
        },CacheKeys.userInfoKey()));
    }
}
