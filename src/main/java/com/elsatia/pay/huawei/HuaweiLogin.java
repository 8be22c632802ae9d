/*
 * Runs Huawei ID sign-in, which also requests an authorization code, and reports the outcome
 * through EventBus events. authHuaweiSignIn launches the sign-in intent through RxActivityResult
 * and, on an OK result whose parsed task succeeded, hands the account to doLoginHuaWei.
 * doLoginHuaWei copies the account into a ThirdLoginToken and posts a bind or login-success event,
 * chosen by the signInType carried in the observer closure. A failed parse or a stream error posts
 * ThirdLoginFailedEvent. No state is kept between calls.
 */
package com.elsatia.pay.huawei;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import third_login.event.ThirdBindEvent;
import third_login.event.ThirdLoginFailedEvent;
import third_login.event.ThirdLoginSuccessEvent;
import third_login.model.ThirdLoginToken;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class HuaweiLogin {


    public static final String TAG = "huaweilogin";

    public HuaweiLogin() {
    }

    private void doLoginHuaWei(AuthHuaweiId huaweiId, int loginSource) {

        // The token's openId gets the UID and its unionId gets getOpenId, so listeners reading
        // these fields see that mapping.
        String openid = huaweiId.getUid();
        String unionid = huaweiId.getOpenId();
        // A null or empty display name becomes "", so nickName is never null.
        String name = TextUtils.isEmpty(huaweiId.getDisplayName()) ? "" : huaweiId.getDisplayName();
        String token = huaweiId.getAccessToken();
        final ThirdLoginToken hwAuthToken = new ThirdLoginToken();
        hwAuthToken.unionId = unionid;
        hwAuthToken.accessToken = token;
        hwAuthToken.nickName = name;
        hwAuthToken.openId = openid;
        // Source 1 posts ThirdBindEvent carrying only the four fields above; every other value
        // also fills the fields below and posts ThirdLoginSuccessEvent.
        if (1 == loginSource) {
            EventBus.getDefault().post(new ThirdBindEvent(hwAuthToken));
        } else {
            hwAuthToken.loginType = 6;
            hwAuthToken.channelName = "17Khwyysd";
            hwAuthToken.avatarUrl = huaweiId.getAvatarUriString();
            // Concatenation turns the numeric gender into text, for example 1 becomes "1".
            hwAuthToken.gender = "" + huaweiId.getGender();
            EventBus.getDefault().post(new ThirdLoginSuccessEvent(hwAuthToken));
        }
    }

    private void doLoginHuaWeiFailed(String msg) {
        EventBus.getDefault().post(new ThirdLoginFailedEvent());
    }

    public void authHuaweiSignIn(final Activity activity, final int signInType) {
        // The default request is extended with setAuthorizationCode, so the sign-in result also
        // carries an authorization code.
        HuaweiIdAuthParams huaweiIdAuthParams =
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setAuthorizationCode()
                        .createParams();
        HuaweiIdAuthService mAuthManager = HuaweiIdAuthManager.getService(activity, huaweiIdAuthParams);
        RxActivityResult.on(activity)
                .startIntent(mAuthManager.getSignInIntent())
                .subscribeWith(new DisposableObserver<Result<Activity>>() {
                    @Override
                    public void onNext(Result<Activity> activityRs) {
                        // Any other result code, such as the user backing out, posts no event at
                        // all.
                        if (activityRs.resultCode() == Activity.RESULT_OK) {
                            Task<AuthHuaweiId> authHuaweiIdTask =
                                    HuaweiIdAuthManager.parseAuthResultFromIntent(activityRs.data());
                            if (authHuaweiIdTask.isSuccessful()) {
                                AuthHuaweiId huaweiId = authHuaweiIdTask.getResult();
                                Log.i(TAG, "Authorization code received");
                                doLoginHuaWei(huaweiId, signInType);
                            } else {
                                // The task's exception is cast to ApiException to log its HMS
                                // status code before the failure event is posted.
                                Log.e(TAG, "sign in failed : " +((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                                doLoginHuaWeiFailed("登录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors raised by the Rx stream are reported to listeners the same way as
                        // a failed sign-in.
                        doLoginHuaWeiFailed("登录失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
