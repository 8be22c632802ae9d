/*
 * Turns teenager mode on or off, changes its password and checks the current password through
 * BookApi, and reports each reply to the TeenagerModeContract view. Every request is subscribed
 * with a SampleProgressObserver bound to mView and registered through addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.TeenagerModeSetting;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TeenagerModeContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TeenagerSettingPresenter extends RxPresenter<TeenagerModeContract.View> implements TeenagerModeContract.Presenter<TeenagerModeContract.View> {
    public BookApi bookApi;

    @Inject
    public TeenagerSettingPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void switchTeenagerMode(String password, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // status is boxed into the Object-valued map next to the password, and both become the
        // request parameters for setTeenagerMode.
        params.put("status", status);
        DisposableObserver disposable = RxUtils.subscribe(bookApi.setTeenagerMode(params), new SampleProgressObserver<TeenagerModeSetting>(mView) {
            @Override
            public void onNext(TeenagerModeSetting result) {
                // The view always gets result.data, but it gets the reply's message only when data
                // is null; when data is present, the message is an empty string.
                mView.switchTeenagerMode(result.data, result.data == null?result.getMsg():"");
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void changePwd(String password, String old) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("oldPassword", old);
        DisposableObserver disposable = RxUtils.subscribe(bookApi.changeTeenagerModePwd(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean result) {
                // Any reply that reaches onNext is reported to the view as true, together with the
                // message from the reply.
                mView.changePwd(true, result.getMsg());
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void checkPwd(String pwd) {
        // Unlike the other two calls, the password is passed directly rather than in a parameter
        // map.
        DisposableObserver disposable = RxUtils.subscribe(bookApi.checkTeenagerModePwd(pwd), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean result) {
                mView.checkOldPwd(true, result.getMsg());
            }
        });
        addSubscrebe(disposable);
    }
}
