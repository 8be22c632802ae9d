/*
 * Registration screen. The user requests an SMS code for a phone number and submits the form
 * through UserRegistPresenter. The presenter answers through the UserRegistContract.View callbacks
 * below, which show toasts, start the resend countdown or save the session and close the screen.
 * mPresenter must be injected by setupActivityComponent before initDatas attaches this view. The
 * timer must be created in configViews before timeStart or onDestroy use it.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RegistSmsData;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.SendVipEvent;
import com.ixneren.reader.ui.contract.UserRegistContract;
import com.ixneren.reader.ui.presenter.UserRegistPresenter;
import app.analytics.AnalyticsReporter;
import app.util.PhoneUtils;
import app.util2.MessageUtils;
import app.util2.SmsCountdownTimer;
import app.util2.UserSession;
import com.ixneren.reader.utils.ThemeColorUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * @description：注册界面
 */
public class RegistActivity extends BaseActivity implements UserRegistContract.View {
    public final String TAG = RegistActivity.class.getSimpleName();
    @Inject
    UserRegistPresenter mPresenter;

    @Bind(R.id.et_user_name)
    EditText et_user_name;//用户名

    @Bind(R.id.et_user_pswd)
    EditText et_user_pswd;

    @Bind(R.id.iv_psw_delete)
    TextView iv_psw_delete;//获取验证码按钮

    @Bind(R.id.et_pswd)
    EditText et_pswd;

    @Bind(R.id.tv_startRegist)
    TextView tv_startRegist;//注册

    @Bind(R.id.tv_login)
    TextView tv_login;//登录

    /**
     * Created in configViews; started by timeStart and cancelled in onDestroy.
     */
    private SmsCountdownTimer timer;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // This call fills mPresenter. Without it the attachView call in initDatas would hit a null
        // field.
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        // The toolbar's own title is left empty; the visible title goes into tv_title instead.
        mCommonToolbar.setTitle("");
        tv_title.setText("注册");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
        ThemeColorUtils.setButtonBackground(mContext, tv_startRegist, ThemeColorUtils.getAttrColor(mContext, R.attr.appBg), ThemeColorUtils.getAttrColor(mContext, R.attr.tmAppBg));
    }

    @Override
    public void initDatas() {
        // Lets the presenter deliver its callbacks to this activity until detachView runs in
        // onDestroy.
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        timer = new SmsCountdownTimer(60000, 1);
        // onFinish undoes timeStart: it re-enables the code button and the phone field.
        timer.setOnFinishListener(new SmsCountdownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                iv_psw_delete.setEnabled(true);
                iv_psw_delete.setText("获取验证码");
                et_user_name.setEnabled(true);
            }
        });
        timer.setOnTickListener(new SmsCountdownTimer.OnTickListener() {
            @Override
            public void onTick(long temp) {
                // The tick value is printed as is, followed by the "s后重发" suffix.
                iv_psw_delete.setText(temp + "s后重发");
            }
        });

        // throttleFirst passes only the first click in each 500 ms window. For example, taps at 0
        // ms and 300 ms make one request, and a tap at 600 ms makes another.
        RxView.clicks(iv_psw_delete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                checkPhoneGetSms();
            }
        });

        RxView.clicks(tv_startRegist).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                checkVerifyRegist();
            }
        });
        RxView.clicks(tv_login).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The login link only closes this screen.
                finish();
            }
        });

    }

    /**
     * 手机号码为空 或者不是正确的手机号码格式时 toast
     */
    final void checkPhoneGetSms() {
        // The phone is trimmed; only a value accepted by isPhoneNumber reaches the presenter, otherwise a
        // toast is shown.
        String phone = et_user_name.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            MessageUtils.showMessage("请输入正确格式的手机号");
        } else {
            mPresenter.getSms(phone);
        }
    }


    /**
     * 注册验证
     */
    final void checkVerifyRegist() {
        // All three fields are trimmed, so input made only of spaces counts as empty.
        String phone = et_user_name.getText().toString().trim();
        String pswd2 = et_user_pswd.getText().toString().trim();
        String again_pswd = et_pswd.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pswd2) || TextUtils.isEmpty(again_pswd)) {
            MessageUtils.showMessage("请填写完整的信息后,方可注册");
            return;
        }
        // Only the third field's length is checked. For example, "12345" (5 characters) is
        // rejected, while "123456" passes. The phone is only checked for being non-empty here, not
        // for its format.
        if (again_pswd.length() < 6) {
            MessageUtils.showMessage("密码长度不少于6位");
            return;
        }
        // Both password fields are passed to the presenter as they are.
        mPresenter.getInfoRegist(phone, pswd2, again_pswd);
    }


    @Override
    public void getSmsSuccess(RegistSmsData registSmsData) {
        // A null response shows nothing. Status code 0 starts the countdown, and any other code
        // shows the failure toast.
        if (registSmsData != null) {
            if (registSmsData.status.code == 0) {
                timeStart();
                MessageUtils.showMessage("短信发送成功");
            } else {
                MessageUtils.showMessage("短信发送失败 , 请稍候重试");
            }
        }
    }


    @Override
    public void getSmsFail() {
        MessageUtils.showMessage("短信发送失败  , 请稍后重试");
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void registSuccess(UserLoginModel userLoginModel) {
        // A null model is ignored. Code 0 saves the session and closes the screen, and any other
        // code shows the server's status message.
        if (userLoginModel != null) {
            if (userLoginModel.status.code == 0) {
                MessageUtils.showMessage("注册成功");
                UserSession.getInstance().saveLoginModel(userLoginModel,this);
                // getIs_first() is dereferenced without a null check. Status 1 records the
                // analytics event and posts SendVipEvent with the count before the screen closes.
                if(userLoginModel.data.getIs_first().status == 1){//新人礼包：记录标记并发送事件
                    AnalyticsReporter.getInstance().trackEventValue("NewPersonalAll",1);
                    EventBus.getDefault().post(new SendVipEvent(userLoginModel.data.getIs_first().getCount()));
                }
                finish();
            } else {
                // The empty-string concatenation turns a null message into the text "null" rather
                // than throwing.
                MessageUtils.showMessage("" + userLoginModel.status.msg);
            }
        }
    }

    @Override
    public void registFail() {
        MessageUtils.showMessage("注册失败 , 请稍后重试");
    }

    /**
     * Both the code button and the phone field are disabled before counting starts, so the number
     * cannot change while a code is pending.
     */
    private void timeStart() {
        iv_psw_delete.setEnabled(false);
        et_user_name.setEnabled(false);
        timer.start();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first, so no callback reaches the view during teardown.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        // This relies on configViews having created the timer.
        timer.cancel();
    }
}
