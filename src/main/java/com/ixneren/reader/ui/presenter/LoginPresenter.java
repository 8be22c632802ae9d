/*
 * Presenter for the login screen that builds request maps, sends them through the injected BookApi
 * and reports results to the attached view. login chooses one of two calls: a name and password
 * login when both strings are non-empty, or else an automatic device registration built from
 * device and app details. Both calls share one observer, which stores a login type in
 * AppPreferences before it notifies the view. quickLogin sends a mobile number and an auth code
 * instead. Each request is wrapped by RxUtils.transform and registered with addSubscrebe,
 * inherited from GetCodePresenter.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import reader.prefs.AppPreferences;
import app.util.ChannelUtils;
import app.util.DeviceInfo;
import app.util.PhoneUtils;
import app.util2.PreferenceStore;
import app.util.RxUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.MyObserver;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.LoginContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends GetCodePresenter<LoginContract.View>
        implements LoginContract.Presenter<LoginContract.View> {

    @Inject
    public LoginPresenter(BookApi api) {
        super(api);
    }

    @Override
    public void login(final String name, final String psw) {
        // A single observer serves both the credentials login and the auto-registration call
        // below, so its onNext tests name and psw again to learn which path ran.
        MyObserver<UserLoginModel> observer = new MyObserver<UserLoginModel>() {

            @Override
            public void onError(ApiException e) {
                // The view may already be detached when the response arrives, and then the error
                // is dropped.
                if (mView != null) {
                    mView.loginFail(e);
                }
            }

            @Override
            public void onNext(UserLoginModel userLoginModel) {
                // The login type is -2 for a name PhoneUtils accepts as a phone number and -1 for
                // any other non-empty name. It is -3 when either field was empty, which means the
                // auto-registration path ran.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(psw)) {
                    AppPreferences.getInstance().put("USER_NAME", name);
                    AppPreferences.getInstance().put("USER_PSW", psw);
                    if (PhoneUtils.isPhoneNumber(name)) {
                        AppPreferences.getInstance().put("LOGIN_TYPE", -2);
                    } else {
                        AppPreferences.getInstance().put("LOGIN_TYPE", -1);
                    }
                } else {
                    AppPreferences.getInstance().put("LOGIN_TYPE", -3);
                }
                // The user id is written only while a view is attached, so an id of 42 is stored
                // as "42#". LOGIN_TYPE above is saved in either case.
                if (mView != null) {
                    AppPreferences.getInstance().put("user_private",
                            userLoginModel.data.id + "#");
                    mView.loginSuccess(userLoginModel);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Both strings must be non-empty to send a credentials login. An empty or null name or
        // password falls through to auto-registration.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(psw)) {
            Map<String, String> map = new HashMap<>();
            map.put("loginName", name);
            map.put("password", psw);
            Observable<UserLoginModel> observable = bookApi.getUserLogin(map);
            addSubscrebe(RxUtils.transform(observable, observer));
        } else {
            // On this path nothing is sent when no view is attached.
            if (mView == null) {
                return;
            }
            // The view must be an AppCompatActivity here, or this cast throws ClassCastException.
            AppCompatActivity context = (AppCompatActivity) mView;
            Map<String, String> map = new HashMap<>();
            map.put("deviceFlag", DeviceInfo.getDeviceId(ReaderApplication.getInstance()));
            map.put("ua", DeviceInfo.getUserAgent());
            map.put("deviceName", DeviceInfo.getModel());
            map.put("osVersion", "" + DeviceInfo.getVersionName());
            map.put("appVersion", ChannelUtils.getAppVersion(ReaderApplication.getInstance()));
            map.put("clientPort", "8806");
            map.put("mac", DeviceInfo.getMacAddress(ReaderApplication.getInstance()));
            map.put("hardwareFeature", DeviceInfo.getHardware());
            map.put("district", "100000");//默认地区区号
            // Saved category choices are sent as channelIds only when present. An empty or missing
            // value leaves the key out.
            String categoryId = PreferenceStore.getInstance().getString("user_book_category");
            if (!TextUtils.isEmpty(categoryId)) {//注册用户 用户喜好数据
                map.put("channelIds", categoryId);
            }
            Observable<UserLoginModel> observable = bookApi.getAutoRegist(map);
            addSubscrebe(RxUtils.transform(observable, observer));
        }
    }

    /**
     * Sends the mobile number and auth code with the device id and any saved categories. On
     * success it always records login type -2 and passes the model to the view. There is no
     * onError override, so failures follow SampleProgressObserver's own handling.
     */
    @Override
    public void quickLogin(String mobile, String authCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("authCode", authCode);
        map.put("deviceFlag", DeviceInfo.getDeviceId(ReaderApplication.getInstance()));
        String categoryId = PreferenceStore.getInstance().getString("user_book_category");
        if (!TextUtils.isEmpty(categoryId)) {//注册用户 用户喜好数据
            map.put("channelIds", categoryId);
        }
        Observable<UserLoginModel> observable = bookApi.getQuickLogin(map);
        addSubscrebe(RxUtils.transform(observable, new SampleProgressObserver<UserLoginModel>(mView) {
            @Override
            public void onNext(UserLoginModel userLoginModel) {
                AppPreferences.getInstance().put("LOGIN_TYPE", -2);

                mView.loginSuccess(userLoginModel);
            }
        }));
    }
}
