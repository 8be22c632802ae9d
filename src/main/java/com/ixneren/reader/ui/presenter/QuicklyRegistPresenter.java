/*
 * Registers a user in one request. getInfoRegist fills a UserRegistBean from the caller's mobile,
 * code and password, adds device and channel values read from the application, sends the bean
 * through BookApi, and reports the returned UserLoginModel to the view. bookApi and mView come
 * from GetCodePresenter and its bases rather than being declared here.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.ChannelUtils2;
import app.util2.DeviceInfo;
import app.util2.LogUtil;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.QuicklyRegistContract;

import javax.inject.Inject;

public class QuicklyRegistPresenter extends GetCodePresenter<QuicklyRegistContract.View> implements QuicklyRegistContract
        .Presenter<QuicklyRegistContract.View> {

    @Inject
    public QuicklyRegistPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getInfoRegist(String mobile, String authCode, String password) {
        UserRegistBean bean = new UserRegistBean();
        bean.appKey = "YOUR_APP_KEY";
        bean.mobile = mobile;
        bean.nick_name_auto = 1;
        bean.auth_code = authCode;
        bean.password = password;
        // device_flag and merchant come from the application instance, not from the caller, so the
        // view supplies only what the user typed.
        bean.device_flag = DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance());
        bean.merchant = ChannelUtils2.getChannelName(ReaderApplication.getInstance());
        bean._filter_data = 1;

        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getUserRegist(bean),
                new SampleProgressObserver<UserLoginModel>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's error handling still
                        // happens. The log line only adds the error text.
                        super.onError(e);
                        LogUtil.log("register error---------" + e.toString());
                    }

                    @Override
                    public void onNext(UserLoginModel userLoginModel) {
                        mView.registSuccess(userLoginModel);
                    }
                }));
    }
}
