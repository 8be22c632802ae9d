/*
 * Drives the quick-registration screen for a phone number. It reads the number and a safety flag
 * from the intent. It then either starts the SMS countdown after one second or first shows an
 * image captcha. The user requests an SMS code through the presenter and submits it with a login
 * password. registSuccess stores the returned login, notifies other screens through EventBus and
 * closes. showError reveals and reloads the captcha for two server codes.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.bumptech.glide.Glide;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.statistics.SignUpEvent;
import com.ixneren.reader.support.CloseNumberCheckEvent;
import com.ixneren.reader.support.LoginCloseEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.QuicklyRegistContract;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class QuicklyRegistActivity extends ForgetPaswdAndRegistBaseActivity implements QuicklyRegistContract.View {

    @Inject
    public QuicklyRegistPresenter presenter;
    public boolean isSafety;
    /**
     * The phone number from the intent, used for the SMS request, the registration call, the
     * captcha URL and the sign-up analytics event.
     */
    public String moblie;

    /**
     * The extra keys are literal strings that initDatas reads back, not the constants the reset
     * screen uses.
     */
    public static void startQuiklyActivity(Context context, boolean isSafety, String moblie) {
        Intent intent = new Intent(context, QuicklyRegistActivity.class);
        intent.putExtra("event_login_is_safety", isSafety);
        intent.putExtra("event_is_phone", moblie);
        context.startActivity(intent);
    }

    ///////////////////////////////////////注册以及忘记mvp获取验证码的方法///////////////////////////////////

    @Override
    public void initDatas() {
        // Attaches the presenter and reads the extras before the base class's initDatas runs.
        presenter.attachView(this);
        isSafety = getIntent().getBooleanExtra("event_login_is_safety", false);
        moblie = getIntent().getStringExtra("event_is_phone");
        // Outside safety mode the countdown starts 1000 ms later through a delayed Handler task,
        // not at once as on the reset screen. In safety mode the captcha row is shown and loaded
        // instead.
        if (!isSafety) {
            //是否计时
            new android.os.Handler().postDelayed(
                    () -> timeStart(), 1000);
        } else {
            rl_parent_iv_yanzhengma.setVisibility(View.VISIBLE);
            loadVerify();
        }
        super.initDatas();
    }


    @Override
    public void configViews() {
        // Relabels the shared password field as the login password and hides the reminder text for
        // this screen.
        tv_newLoginPswd.setText("登录密码");
        tv_remind_registOrForget.setVisibility(View.GONE);
        //获取短信验证码
        ClickThrottles.throttleClick(iv_smsverification, v -> {
            // While the captcha row is hidden, an empty captcha value is sent; this screen passes
            // 1 as the third argument of getSmsCode.
            String number = "";
            //如果有验证码的框的话则获取里面的数字
            if (rl_parent_iv_yanzhengma.getVisibility() != View.GONE) {
                number = et_ivVerification_num.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    MessageUtils.showMessageInActivity(TAG, "请输入验证码!");
                    return;
                }
            }
            //获取验证码
            presenter.getSmsCode(moblie, number, 1);

        });
        //点击图片刷新验证码
        ClickThrottles.throttleClick(iv_verification, v -> {
            loadVerify();
        });
        ClickThrottles.throttleClick(tv_confim, v -> {
            String smsNum = et_smsVerification_num.getText().toString().trim();
            // The password is only a local here, because registSuccess takes its data from the
            // returned login model.
            String pswd = et_newLoginPswd_num.getText().toString().trim();
            if (TextUtils.isEmpty(smsNum) || TextUtils.isEmpty(pswd)) {
                MessageUtils.showMessageInActivity(TAG, "请填写完整的信息后,方可注册");
                return;
            }
            // Passwords shorter than 6 characters after trimming are rejected before any request.
            // For example, "abc12" is refused.
            if (pswd.length() < 6) {
                MessageUtils.showMessageInActivity(TAG, "密码长度不少于6位");
                return;
            }
            //注册
            presenter.getInfoRegist(moblie, smsNum, pswd);
        });
    }

    @Override
    public void initToolBar() {
        tv_title.setText("快速注册");
        mCommonToolbar.setTitle("");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void registSuccess(UserLoginModel userLoginModel) {
        // A null model is ignored. Status code 0 means success, and any other code shows the
        // server's message and keeps the screen open.
        if (null == userLoginModel) return;
        if (0 == userLoginModel.status.code) {
            MessageUtils.showMessageInActivity(TAG, "注册成功");
            //保存并发送Eventbus通知各界面
            UserSession.getInstance().saveLoginModel(userLoginModel, this);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            // The register analytics event is sent only when newFlag is 1, not on every successful
            // response.
            if (userLoginModel.data.newFlag == 1) {
                AnalyticsReporter.getInstance().trackEvent("register", new SignUpEvent(this.moblie));
            }
            // The three close events are posted to their subscribers before this screen finishes
            // itself.
            EventBus.getDefault().post(new LoginCloseEvent());
            //发送登录界面的finish事件
            EventBus.getDefault().post(new LoginEndEvent());
            //发送finish事件
            EventBus.getDefault().post(new CloseNumberCheckEvent());
            finish();
        } else {
            MessageUtils.showMessageInActivity(TAG, "" + userLoginModel.status.msg);
        }
    }

    @Override
    public void showSmsCode(BaseBean baseBean) {
        MessageUtils.showMessageInActivity(TAG, "短信发送成功");
        timeStart();
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ApiException) {
            ApiException exception = ((ApiException) e);
            int errCode = exception.getCode();
            // Only these two codes change the screen, by showing the captcha row and loading a new
            // image. No message is shown for any error here.
            if (errCode == 11345
                    || errCode == 31331) {
                if (rl_parent_iv_yanzhengma.getVisibility() == View.GONE) {
                    rl_parent_iv_yanzhengma.setVisibility(View.VISIBLE);
                }
                loadVerify();
            }
        }
    }

    public void loadVerify() {
        // The captcha URL is built from the phone number. This is called on start in safety mode,
        // on taps on the image and on the two error codes.
        Glide.with(this).load(PopupHelper.buildCaptchaUrl(moblie)).into(iv_verification);
    }

    @Override
    public void complete() {
    }

}
