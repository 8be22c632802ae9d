/*
 * Drives the password-reset screen for a phone number. It reads the number and a safety flag from
 * the intent, then either starts the SMS countdown at once or first shows an image captcha. The
 * user requests an SMS code through the presenter, then submits that code with a new password. The
 * presenter answers through the View callbacks, and on a result the screen posts the number and
 * password to the login flow and closes.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util2.ClickThrottles;
import app.util2.AppConstants2;
import app.util2.MessageUtils;
import app.util2.PopupHelper;

import com.bumptech.glide.Glide;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.support.CloseNumberCheckEvent;
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.ui.contract.ForgetPswdContract;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ForgetPswdChangeActivity extends ForgetPaswdAndRegistBaseActivity implements ForgetPswdContract.View {

    @Inject
    public ForgetPswdChangePresenter presenter;

    public String phoneNum;
    /**
     * When true, the captcha row is shown on start, and it must be filled in before an SMS code
     * can be requested.
     */
    public boolean isSafety;
    /**
     * Set on each confirm tap so that changeResultData can send the submitted password in
     * GoToLoginEvent.
     */
    public String pswd;


    /**
     * The extras written here are the ones configViews reads back.
     */
    public static void startForgetAndRegist(Context context, boolean isSafety, String phoneNum) {
        Intent intent = new Intent(context, ForgetPswdChangeActivity.class);
        intent.putExtra(AppConstants2.EXTRA_PHONE_NUM, phoneNum);
        intent.putExtra(AppConstants2.EXTRA_IS_SAFETY, isSafety);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
    }
    ///////////////////////////////////////注册以及忘记mvp获取验证码的方法///////////////////////////////////

    @Override
    public void changeResultData(ForgetPswdResult forgetPswdResult) {
        // Any non-null result counts as success; a null result leaves the screen open.
        if (forgetPswdResult != null) {
            EventBus.getDefault().post(new GoToLoginEvent(phoneNum,pswd));
            EventBus.getDefault().post(new CloseNumberCheckEvent());
            finish();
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
            // For either of these two codes the captcha row is made visible and a new image is
            // loaded, so the next SMS request must carry the typed code. The display message is
            // shown for every ApiException, while other exceptions show nothing.
            if (errCode == 11345
                    || errCode == 31331) {
                if (rl_parent_iv_yanzhengma.getVisibility() == View.GONE) {
                    rl_parent_iv_yanzhengma.setVisibility(View.VISIBLE);
                }
                loadVerify();
            }
            MessageUtils.showMessageInActivity(TAG, exception.getDisplayMessage());
        }
    }

    @Override
    public void configViews() {
        // The presenter is attached before the click handlers below are wired, because each of
        // them calls it.
        presenter.attachView(this);
        phoneNum = getIntent().getStringExtra(AppConstants2.EXTRA_PHONE_NUM);
        isSafety = getIntent().getBooleanExtra(AppConstants2.EXTRA_IS_SAFETY, false);
        //是否计时
        if (!isSafety) {
            timeStart();
        } else {
            rl_parent_iv_yanzhengma.setVisibility(View.VISIBLE);
            loadVerify();
        }
        //获取短信验证码
        ClickThrottles.throttleClick(iv_smsverification, v -> {
            // While the captcha row is hidden, the empty string is sent as the captcha value. This
            // screen passes 5 as the third argument of getSmsCode, where the register screen
            // passes 1.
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
            presenter.getSmsCode(phoneNum, number, 5);
        });
        //点击图片刷新验证码
        ClickThrottles.throttleClick(iv_verification, v -> {
            loadVerify();
        });
        ClickThrottles.throttleClick(tv_confim, v -> {
            String smsNum = et_smsVerification_num.getText().toString().trim();
            pswd = et_newLoginPswd_num.getText().toString().trim();
            if (TextUtils.isEmpty(smsNum) || TextUtils.isEmpty(pswd)) {
                MessageUtils.showMessageInActivity(TAG, "请填写完整的信息后,方可找回密码");
                return;
            }
            // The length is counted after trimming, so " abc12 " counts as 5 and is rejected
            // before any request.
            if (pswd.length() < 6) {
                MessageUtils.showMessageInActivity(TAG, "密码长度不少于6位");
                return;
            }
            presenter.changePswd(pswd,phoneNum,smsNum);
        });
    }

    @Override
    public void initToolBar() {
        tv_title.setText("忘记密码");
        mCommonToolbar.setTitle("");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void loadVerify() {
        // The captcha URL is built from the phone number. This is called on start in safety mode,
        // on taps on the image and on the two error codes.
        Glide.with(this).load(PopupHelper.buildCaptchaUrl(phoneNum)).into(iv_verification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter attached in configViews.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
