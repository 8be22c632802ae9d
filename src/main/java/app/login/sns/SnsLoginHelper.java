/*
 * Turns an int platform type into an OAuth platform, runs that platform's authorization on the
 * held activity, and sends the resulting SnsLoginModel to the server, either as a sign-in or as an
 * account bind. getInstance keeps one helper per activity in a static field, and release drops
 * both that field and the activity, so later callbacks find no activity and stop. A sign-in that
 * succeeds saves the session and then posts the refresh and login-end events. Phone one-tap
 * sign-in is a stub: it is never ready and only shows a message.
 */
package app.login.sns;

import android.app.Activity;

import app.util.RxUtils;
import app.util2.ImageHelper;
import app.util2.MessageUtils;
import app.util2.UserSession;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.core.OAuthController;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

import sns.login.SnsLoginManager;

/**
 * Signs in, or binds an account, through a third-party platform: 1 QQ, 2 WeChat, 3 Weibo (through
 * the share SDK's authorization), 6 Huawei and 8 the state identity service. The platform's
 * token is then sent to the server, which answers with the app's user. One-tap phone sign-in
 * needs a carrier SDK that the app does not hold, so it is never ready.
 */
public class SnsLoginHelper extends SnsLoginManager {

    /**
     * The codes that platformOf maps; any other int, 6 and 8 included, maps to NONE and authorize
     * stops with a message.
     */
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WEIXIN = 2;
    public static final int TYPE_WEIBO = 3;

    /**
     * Holds an activity reference until release clears it.
     */
    private static SnsLoginHelper instance;

    private Activity activity;

    public SnsLoginHelper(Activity activity) {
        this.activity = activity;
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    /** The helper of this activity, made on first use. */
    public static synchronized SnsLoginHelper getInstance(Activity activity) {
        // Asking with a different activity replaces the helper, so the older helper keeps its own
        // activity until its own release.
        if (instance == null || instance.activity != activity) instance = new SnsLoginHelper(activity);
        return instance;
    }

    public void release() {
        // Checked so that a replaced helper's release does not drop the newer helper that
        // getInstance now returns.
        if (instance == this) instance = null;
        // With no activity, authorize returns at once and a sign-in reply is ignored.
        activity = null;
    }

    /** Prepares one-tap phone sign-in; without a carrier SDK there is nothing to prepare. */
    public void initPhoneAuth() {
    }

    /**
     * Always false, because initPhoneAuth prepares nothing.
     */
    public boolean isPreAuthReady() {
        return false;
    }

    public void startPhoneAuthLogin() {
        MessageUtils.showMessage("一键登录不可用，请使用其他方式登录");
    }

    /**
     * Sign-in and bind share one authorization; only the bind flag decides which server call
     * follows.
     */
    public void startLogin(int type) {
        authorize(type, false);
    }

    public void startBindLogin(int type) {
        authorize(type, true);
    }

    private static OAuthController.Platform platformOf(int type) {
        switch (type) {
            case TYPE_QQ:
                return OAuthController.Platform.QQ;
            case TYPE_WEIXIN:
                return OAuthController.Platform.WEIXIN;
            case TYPE_WEIBO:
                return OAuthController.Platform.WEIBO;
            default:
                return OAuthController.Platform.NONE;
        }
    }

    private void authorize(final int type, final boolean bind) {
        if (activity == null) return;
        OAuthController.Platform platform = platformOf(type);
        if (platform == OAuthController.Platform.NONE) {
            MessageUtils.showMessage("该登录方式暂不可用");
            return;
        }
        new OAuthController(activity).auth(platform, new OAuthController.AuthListener() {
            @Override
            public void onComplete(OAuthController.OAuthData data) {
                // sns_type carries the caller's int code, not the OAuth enum, so the server gets
                // 1, 2 or 3.
                SnsLoginModel model = new SnsLoginModel();
                model.sns_type = type;
                model.open_id = data.getOpenid();
                model.open_token = data.getAccessToken();
                model.nick_name = data.getName();
                model.avatar = data.getFace();
                if (bind) {
                    bindAccount(model);
                } else {
                    signIn(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showMessage("授权失败");
            }

            @Override
            public void onCancel() {
                MessageUtils.showMessage("已取消授权");
            }
        });
    }

    private void signIn(SnsLoginModel model) {
        RxUtils.subscribe(bookApi.postSnsLogin(model), new SampleProgressObserver<UserLoginModel>() {
            @Override
            public void onNext(UserLoginModel result) {
                // A null result or null data is dropped without a message, and so is a reply that
                // arrives after release.
                if (activity == null || result == null || result.data == null) return;
                // The session is saved before the events, so subscribers that refresh user info
                // can read the new login.
                UserSession.getInstance().saveLoginModel(result, activity);
                MessageUtils.showMessage("登录成功");
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                EventBus.getDefault().post(new LoginEndEvent());
                ImageHelper.resumeTaskChain();
            }
        });
    }

    private void bindAccount(SnsLoginModel model) {
        RxUtils.subscribe(bookApi.postSnsBind(model), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean result) {
                // A bind saves no session and posts no login-end event; it only asks for the user
                // info to be refreshed.
                MessageUtils.showMessage("绑定成功");
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }
        });
    }
}
