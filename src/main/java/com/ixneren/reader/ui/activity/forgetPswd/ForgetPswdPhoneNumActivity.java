/*
 * Screen that collects a phone number, checks it and asks the presenter to send an SMS code, with
 * the registration or reset flow chosen by an intent flag. The presenter answers through
 * showSmsCode or showError. Both can lead to openNext, which opens the registration or
 * password-change screen with the number and an isSafety flag. The presenter is attached in
 * initDatas and detached in onDestroy.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.util2.PhoneNumberValidator;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.support.CloseNumberCheckEvent;
import com.ixneren.reader.ui.contract.ForgetAndRegistCheckNumContract;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The phone number check before the quick registration or the password reset: it asks for the SMS
 * code and opens the next screen, which closes this one with a CloseNumberCheckEvent when done.
 */
public class ForgetPswdPhoneNumActivity extends BaseActivity implements ForgetAndRegistCheckNumContract.View {

    /**
     * Key of the boolean flow flag; a missing extra reads as false, which means the password
     * reset.
     */
    public static final String EXTRA_IS_REGIST = "is_regist";

    @Inject
    public ForgetAndRegistCheckNumPresenter present;

    @Bind(R.id.et_phone_num)
    public EditText et_phone_num;
    @Bind(R.id.tv_next)
    public TextView tv_next;

    /**
     * Copied from the intent in initDatas; it picks both the SMS type and the next screen.
     */
    public boolean isRegist;
    /**
     * Set only after the number passes both checks, and then handed to the next screen by
     * openNext.
     */
    public String phoneNum;

    /**
     * isRegist true leads to the quick registration (SMS type 1), false to the password reset
     * (SMS type 5).
     */
    public static void startForgetAndRegist(Context context, boolean isRegist) {
        Intent intent = new Intent(context, ForgetPswdPhoneNumActivity.class);
        intent.putExtra(EXTRA_IS_REGIST, isRegist);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pswd_phone_num;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        // Uses the same flag as isRegist: true gives the registration title, false or missing
        // gives the reset title.
        tv_title.setText(getIntent().getBooleanExtra(EXTRA_IS_REGIST, false) ? "快速注册" : "忘记密码");
    }

    @Override
    public void initDatas() {
        // Pairs with detachView in onDestroy.
        present.attachView(this);
        isRegist = getIntent().getBooleanExtra(EXTRA_IS_REGIST, false);
    }

    @Override
    public void configViews() {
        // Throttled so that quick repeated taps do not fire several SMS requests.
        ClickThrottles.throttleClick(tv_next, v -> {
            // Trimmed, so surrounding spaces are dropped and an entry of only spaces counts as
            // empty.
            String number = et_phone_num.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                MessageUtils.showMessageInActivity(TAG, "手机号码不能为空");
                return;
            }
            if (!PhoneNumberValidator.isMobileNumber(number)) {
                MessageUtils.showMessageInActivity(TAG, "您输入的手机号格式有误,请重新输入");
                return;
            }
            phoneNum = number;
            // isRegist picks type 1 or 5; the second argument is left empty on this request.
            present.getSmsCode(phoneNum, "", isRegist ? 1 : 5);
        });
    }

    /**
     * The code is sent: the next screen starts its countdown.
     */
    @Override
    public void showSmsCode(BaseBean baseBean) {
        MessageUtils.showMessageInActivity(TAG, "短信发送成功");
        openNext(false);
    }

    /**
     * Codes 11345 and 31331 ask for the image captcha first: the next screen shows it.
     */
    @Override
    public void showError(Exception e) {
        // Errors that are not ApiException show no message, and the user stays on this screen.
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            if (exception.getCode() == 11345 || exception.getCode() == 31331) {
                // The next screen opens with isSafety true even though this send failed.
                openNext(true);
            } else {
                MessageUtils.showMessageInActivity(TAG, exception.getDisplayMessage());
            }
        }
    }

    /**
     * isSafety is true only on the two error codes and false after a successful send. phoneNum is
     * already set here because configViews stores it before any request.
     */
    public void openNext(boolean isSafety) {
        if (isRegist) {
            QuicklyRegistActivity.startQuiklyActivity(this, isSafety, phoneNum);
        } else {
            ForgetPswdChangeActivity.startForgetAndRegist(this, isSafety, phoneNum);
        }
    }

    @Override
    public void complete() {
    }

    /**
     * The base activity registers every screen on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseNumberCheck(CloseNumberCheckEvent event) {
        // Finishes this screen when the event arrives, so going back from the next flow does not
        // return to the number check.
        finish();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, matching attachView in initDatas.
        present.detachView();
        super.onDestroy();
    }
}
