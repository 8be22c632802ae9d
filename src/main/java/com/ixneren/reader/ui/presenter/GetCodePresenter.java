/*
 * Requests an SMS verification code for a phone number. If no picture code is given, it first
 * opens a security-check activity over the top activity, parses the JSON string that activity
 * returns, and sends the check's fields with the request; otherwise it sends the picture code.
 * Both paths add the sms type and a device id, pass success to showSmsCode, send error code 11345
 * to showError, and leave other errors to the base observer. The class is generic over the view
 * type, so any view extending the contract's View can use it.
 */
package com.ixneren.reader.ui.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.ActivityStackManager;
import app.util2.CacheRx;
import app.util2.DeviceInfo;
import app.util2.MessageUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.activity.SafeCheckDialogActivity;
import com.ixneren.reader.ui.contract.GetCodeContract;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class GetCodePresenter<T extends GetCodeContract.View> extends RxPresenter<T> implements GetCodeContract.Presenter<T> {

    public BookApi bookApi;

    @Inject
    public GetCodePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * CheckResult is suppressed because the disposable returned by subscribeWith below is not
     * kept. The map is final because the activity-result callback fills it later, and each call
     * builds its own map.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSmsCode(final String phoneNum, String validateCode, final int msgType) {

        final Map<String, Object> map = new HashMap<>();

        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the user through
        // the security check.
        if (TextUtils.isEmpty(validateCode)) {

            //先进行安全校验
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            // The check runs in SafeCheckDialogActivity, launched from whatever activity is on top
            // of ActivityStackManager's stack; RxActivityResult emits that activity's result.
            Intent intent = new Intent(activity, SafeCheckDialogActivity.class);

            RxActivityResult.on(activity)
                    .startIntent(intent)
                    .subscribeWith(new SampleProgressObserver<Result<Activity>>() {
                        @Override
                        public void onNext(@NonNull Result<Activity> activityOnActivityResult) {
                            // Only result code 100 continues; any other code shows a failure
                            // message, and no SMS request is made.
                            if (activityOnActivityResult.resultCode() == 100) {
                                // The "result" extra must be a JSON object containing sessionId,
                                // sig, token, scene and alAppkey, each read as a string; if one is
                                // missing, get returns null and this callback throws.
                                String str = activityOnActivityResult.data().getStringExtra("result");
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                JsonElement element = parser.parse(str);
                                map.put("sessionId", element.getAsJsonObject().get("sessionId").getAsString());
                                map.put("sig", element.getAsJsonObject().get("sig").getAsString());
                                map.put("token", element.getAsJsonObject().get("token").getAsString());
                                map.put("scene", element.getAsJsonObject().get("scene").getAsString());
                                map.put("alAppkey", element.getAsJsonObject().get("alAppkey").getAsString());
                                // smsType and deviceFlag are added after the check fields, so this
                                // request carries seven entries.
                                map.put("smsType", msgType);
                                map.put("deviceFlag", DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance()));
                                // The SMS request starts only after the check succeeds, and its
                                // disposable is registered with addSubscrebe once it is created.
                                DisposableObserver dispose = CacheRx.subscribeWithCache(bookApi.getSmsCode(phoneNum, map), new SampleProgressObserver<BaseBean>(mView) {
                                    @Override
                                    public void onNext(BaseBean data) {
                                        mView.showSmsCode(data);
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        // Code 11345 goes straight to the view's showError, while
                                        // every other ApiException takes the base observer's
                                        // handling.
                                        if (e.getCode() == 11345) {
                                            mView.showError(e);
                                        } else {
                                            super.onError(e);
                                        }
                                    }
                                });
                                addSubscrebe(dispose);
                            } else {
                                MessageUtils.showMessage("验证失败");
                            }
                        }
                    });
        } else {
            // With a picture code, the request sends picCode in place of the five security-check
            // fields and adds the same sms type and device flag.
            map.put("picCode", validateCode);
            map.put("smsType", msgType);
            map.put("deviceFlag", DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance()));

            addSubscrebe(CacheRx.subscribeWithCache(bookApi.getSmsCode(phoneNum, map), new SampleProgressObserver<BaseBean>(mView) {
                @Override
                public void onNext(BaseBean data) {
                    mView.showSmsCode(data);
                }

                @Override
                public void onError(ApiException e) {
                    if (e.getCode() == 11345) {
                        mView.showError(e);
                    } else {
                        super.onError(e);
                    }
                }
            }));

        }
    }
}
