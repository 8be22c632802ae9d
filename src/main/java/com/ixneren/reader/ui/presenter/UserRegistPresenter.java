/*
 * Handles registration by phone number. getInfoRegist fills a UserRegistBean from the entered
 * number, code and password plus device and channel values, and posts it through BookApi. On
 * success it passes the returned UserLoginModel to the view's registSuccess, with the subscription
 * kept via addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.ChannelUtils;
import app.util.DeviceInfo;
import app.util.RxUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.UserRegistContract;

import javax.inject.Inject;

public class UserRegistPresenter extends RxPresenter<UserRegistContract.View> implements UserRegistContract.Presenter<UserRegistContract.View>{
    public BookApi bookApi;
    @Inject
    public UserRegistPresenter(BookApi bookApi){
        this.bookApi=bookApi;
    }
    @Override
    public void getSms(String phone_num) {

    }

    @Override
    public void getInfoRegist(String phone_num, String code, String PassWord) {
        // nick_name_auto and _filter_data are set to 1 on every request, and appKey is a fixed
        // string.
        UserRegistBean userRegistBean = new UserRegistBean();
        userRegistBean.appKey = "YOUR_APP_KEY";
        userRegistBean.mobile = phone_num;
        userRegistBean.nick_name_auto = 1;
        userRegistBean.auth_code = code;
        userRegistBean.password = PassWord;
        // The device flag and the merchant are both derived from the application instance, so
        // ReaderApplication must be available before registration is attempted.
        userRegistBean.device_flag = DeviceInfo.getDeviceId(ReaderApplication.getInstance());
        userRegistBean.merchant = ChannelUtils.getMerchant(ReaderApplication.getInstance());
        userRegistBean._filter_data = 1;
        addSubscrebe(RxUtils.subscribeWith(
                bookApi.getUserRegist(userRegistBean),
                new SampleProgressObserver<UserLoginModel>(mView) {
                    // Errors are handed to SampleProgressObserver unchanged, and only a successful
                    // response reaches registSuccess.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserLoginModel userLoginModel) {

                        mView.registSuccess(userLoginModel);
                    }
                }));

    }
}
