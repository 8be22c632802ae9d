/*
 * Lets the user bind a mobile number to the account, or shows the already bound number masked.
 * configViews picks the view from MainActivity.sAcountInfoResult, connects the throttled "get
 * code" and "commit" buttons to the presenter, and builds a 60-second countdown timer. The
 * presenter answers through the View callbacks: showSmsCode starts the countdown,
 * showBindMobileInfo asks for fresh user info on success, and showUserInfo stores that info and
 * updates the screen. showError handles an error code that needs an image code before the SMS
 * request can be retried. The presenter is attached in initDatas and detached, with the timer
 * cancelled, in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.SmsCountdownTimer;
import app.util2.ClickThrottles;
import app.util2.PhoneNumberValidator;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.util2.UserSession;
import app.util2.LogUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.ImageCodeClickListener;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.BindMobileContract;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

//绑定手机号activity
public class BindMobileActivity extends BaseActivity implements BindMobileContract.View {

    @Inject
    public BindMobilPresenter mBindMobilPresenter;

    @Bind(R.id.tv_user_mobile_num)
    public TextView mTvUserMobileNum;
    @Bind(R.id.ll_bind_mobile)
    public LinearLayout mFlBindMobile;
    @Bind(R.id.ll_unbind_mobile)
    public LinearLayout mLlUnbindMobile;
    @Bind(R.id.tv_bind_phone_user_mobile)
    public EditText mTvBindPhoneUserMobile;
    @Bind(R.id.tv_bind_phone_code)
    public EditText mTvBindPhoneCode;
    @Bind(R.id.btn_get_code)
    public Button mBtnGetCode;
    @Bind(R.id.btn_bind_mobile_commit)
    public Button mBtnBindMobileCommit;

    /**
     * Created once in configViews and reused for every countdown, so showSmsCode depends on
     * configViews having run first.
     */
    public SmsCountdownTimer mTimer;//短信验证码计时器

    /**
     * Holds the number read when commit is tapped. showUserInfo later writes this value into the
     * refreshed account data.
     */
    public String mMobile;

    /**
     * Shows the bound panel when data.mobile is non-empty and the input form otherwise. The mask
     * keeps the first four digits and the three after the hidden three; for example "13812345678"
     * matches "1381" + "234" + "567", and the trailing "8" is left as is, giving "1381***5678".
     */
    private void setBindState(AcountInfoResult acountInfoResult) {
        if (acountInfoResult != null && acountInfoResult.data.mobile != null
                && acountInfoResult.data.mobile.length() > 0) {
            mFlBindMobile.setVisibility(View.VISIBLE);
            mLlUnbindMobile.setVisibility(View.GONE);
            String mobile = "" + acountInfoResult.data.mobile;
            String pattern = "(\\d{4})\\d{3}(\\d{3})";
            mobile = mobile.replaceAll(pattern, "$1***$2");
            mTvUserMobileNum.setText(mobile);
        } else {
            mFlBindMobile.setVisibility(View.GONE);
            mLlUnbindMobile.setVisibility(View.VISIBLE);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_bindmobile;
    }

    @Override
    public void configViews() {
        // Depends on the static result MainActivity holds; if it is null, the binding form is
        // shown.
        setBindState(MainActivity.sAcountInfoResult);
        //获取验证码
        ClickThrottles.throttleClick(mBtnGetCode, v -> {
            String mobile = mTvBindPhoneUserMobile.getText().toString().trim();
            if (verifyMobileNumber(mobile)) {
                // The first request sends an empty image code. showError re-sends it with a real
                // one when the server asks for it.
                mBindMobilPresenter.getSmsCode(mobile, "", 4);
            }
        });

        //提交绑定手机信息
        ClickThrottles.throttleClick(mBtnBindMobileCommit, v -> {
            mMobile = mTvBindPhoneUserMobile.getText().toString().trim();
            //获取验证码
            String phoneCode = mTvBindPhoneCode.getText().toString().trim();
            // verifyMobileNumber already shows its own message, so the click only needs to stop
            // here.
            if (!verifyMobileNumber(mMobile)) {
                return;
            }
            if (TextUtils.isEmpty(phoneCode)) {
                MessageUtils.showMessageInActivity(TAG, "请输入验证码");
                return;
            }
            mBindMobilPresenter.commitBindInfo(phoneCode, mMobile);
        });

        //设置短信验证码计时器
        mTimer = new SmsCountdownTimer(60000L, 1L);
        // Puts the get-code button back in its first state once the countdown runs out.
        mTimer.setOnFinishListener(() -> {
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setText("获取验证码");
            mBtnBindMobileCommit.setEnabled(true);
        });
        mTimer.setOnTickListener(secondLeft -> mBtnGetCode.setText("重发(" + secondLeft + "s)"));
    }

    @Override
    public void initDatas() {
        // The presenter must be attached before any click can reach it; onDestroy detaches it.
        mBindMobilPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("绑定手机号");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {

    }

    /**
     * 显示手机绑定结果
     */
    @Override
    public void showBindMobileInfo(BindMobileResult result) {
        // Only status code 0 counts as success; any other result is ignored silently.
        if (result != null && result.status != null && result.status.code == 0) {
            //手机绑定成功,刷新相关数据
            MessageUtils.showMessageInActivity(TAG, "手机绑定成功");
            // A user id of 0 or less skips the refresh, so showUserInfo is never reached in that
            // case.
            if (UserSession.getInstance().getUserId() > 0) {
                mBindMobilPresenter.getUserInfo(UserSession.getInstance().getUserId());
            }
        }
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getCode() == 11345) { //需要输入图片验证码后重新获取短信验证码
                // Reads the number when the error arrives. Confirming the dialog repeats the SMS
                // request with that number and the typed image code; cancel does nothing.
                String mobile = mTvBindPhoneUserMobile.getText().toString().trim();
                DialogHelper.showImageCodeDialog(this, mobile, new ImageCodeClickListener() {
                    @Override
                    public void onConfirm(String imageCode) {
                        mBindMobilPresenter.getSmsCode(mobile, imageCode, 4);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    /**
     * 验证码已发送
     */
    @Override
    public void showSmsCode(BaseBean baseBean) {
        // The button stays disabled until the timer's finish listener enables it again.
        mBtnGetCode.setEnabled(false);
        MessageUtils.showMessageInActivity(TAG, "验证码已经发出,请注意查收");
        mTimer.start();
    }

    /**
     * 显示用户信息
     */
    @Override
    public void showUserInfo(AcountInfoResult acountInfoResult) {
        if (acountInfoResult != null) {
            // Replaces the returned mobile with the number entered here before it is shown and
            // stored.
            acountInfoResult.data.mobile = mMobile;
            LogUtil.info(TAG, "绑定的手机号:  " + acountInfoResult.data.mobile);
            // Publishing to the static field and posting RefreshUserInfoEvent lets other screens
            // pick up the newly bound number.
            MainActivity.sAcountInfoResult = acountInfoResult;
            setBindState(acountInfoResult);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its listeners no longer change this activity's buttons after it
        // is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mBindMobilPresenter != null) {
            mBindMobilPresenter.detachView();
        }
    }

    /**
     * 验证手机号码
     *
     * @return 是否验证通过，true为通过
     */
    private boolean verifyMobileNumber(String mobileString) {
        // Checks for an empty value first and then the format through PhoneNumberValidator. Each
        // failure shows its own message and returns false.
        String errorMsg = null;
        if (TextUtils.isEmpty(mobileString)) {//判断是否为空
            errorMsg = "手机号码不能为空";
            MessageUtils.showMessageInActivity(TAG, errorMsg);
            return false;
        }
        //判断手机是不是正确
        if (!PhoneNumberValidator.isValidPhoneNumber(mobileString)) {
            errorMsg = "您输入的手机号格式有误,请重新输入";
            MessageUtils.showMessageInActivity(TAG, errorMsg);
            return false;
        }
        return true;

    }
}
