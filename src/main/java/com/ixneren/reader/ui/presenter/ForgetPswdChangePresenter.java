/*
 * Submits a password reset: the new password, the mobile number and the verification code are sent
 * together, and the server's result is passed to the view.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ForgetPswdContract;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Extends GetCodePresenter, which supplies the bookApi field and mView used below; the constructor
 * only hands bookApi on to it.
 */
public class ForgetPswdChangePresenter extends GetCodePresenter<ForgetPswdContract.View>
        implements ForgetPswdContract.Presenter<ForgetPswdContract.View> {

    @Inject
    public ForgetPswdChangePresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void changePswd(String newPsw, String mobile, String authCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("authCode", authCode);
        map.put("mobile", mobile);
        map.put("newPassword", newPsw);
        // changeResultData receives the ForgetPswdResult as returned, so the view decides what the
        // result means.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.changePswdRequest(map),
                new SampleProgressObserver<ForgetPswdResult>(mView) {
                    @Override
                    public void onNext(ForgetPswdResult data) {
                        mView.changeResultData(data);
                    }
                });
        addSubscrebe(disposable);
    }

}
