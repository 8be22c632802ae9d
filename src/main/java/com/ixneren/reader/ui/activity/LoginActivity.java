/*
 * Runs the sign-in screen, which has two modes: phone number plus SMS code, or account plus
 * password. The static startActivity entry point may hand off to one-tap phone authentication
 * instead of opening the screen at all. Once open, configViews wires a radio group that
 * reconfigures the same two input fields for each mode. The login button and several third-party
 * buttons all require the agreement box to be checked first. The presenter reports back through
 * loginSuccess, loginFail, showSmsCode and showError. Success posts EventBus events, stores the
 * session and finishes the screen, while failures can open dialogs that lead to registration,
 * password recovery or an image-code retry.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util2.SmsCountdownTimer;
import app.util2.ImageHelper;
import app.util2.ActivityStackManager;
import app.util2.ClickThrottles;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;
import app.util2.PhoneNumberValidator;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.util2.KeyboardUtils;
import app.util2.AppHelper;
import app.util2.UserSession;
import app.login.sns.SnsLoginHelper;
import app.analytics.AnalyticsReporter;
import app.swipe.reveal.TextStyleUtils;
import app.util2.StatusBarUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.ImageCodeClickListener;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.EventLogin;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.support.LoginCloseEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.elsatia.pay.UnitPay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :登录
 */

public class LoginActivity extends BaseActivity implements LoginContract.View {
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    public static final int REQUEST_SIGN_IN_AUTH = 1003;
    public static final int REQUEST_SIGN_IN_CHECK_PASSWORD = 1005;
    public static final int REQUEST_SIGN_IN_UNLOGIN = 1002;
    public static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    /**
     * The "login" extra uses these values: 1 (LOGIN_ACCOUNT) opens the screen in password mode,
     * and any other value, including the default 0, opens it in SMS-code mode.
     */
    public static final int LOGIN_REGISTER = 0;
    public static final int LOGIN_ACCOUNT = 1;
    @Inject
    public LoginPresenter mPresenter;
    @Bind(R.id.tv_login)
    public Button tv_login;

    @Bind(R.id.et_user_name)
    public EditText et_user_name;
    @Bind(R.id.et_user_pswd)
    public EditText et_user_pswd;
    @Bind(R.id.rg_login)
    public RadioGroup rg_login;
    @Bind(R.id.tv_get_code)
    public TextView tv_get_code;

    @Bind(R.id.iv_qq_login)
    public View iv_qq_login;
    @Bind(R.id.iv_weixin_login)
    public View iv_weixin_login;
    @Bind(R.id.iv_more_login)
    public View iv_more_login;

    @Bind(R.id.iv_guojia_login)
    public View iv_guojia_login;

    @Bind(R.id.iv_acount_delete)
    public ImageView iv_acount_delete;
    @Bind(R.id.iv_psw_look)
    public CheckBox iv_psw_look;
    @Bind(R.id.tv_user_agreement)
    public CheckBox mTvAgreement;
    @Bind(R.id.cb_user_agreement)
    public CheckBox mCbAgreement;
    @Bind(R.id.iv_acount_login)
    public ImageView iv_acount_login;
    @Bind(R.id.iv_back)
    public ImageView iv_back;

    @Bind(R.id.tv_change_quick_login)
    public TextView tv_change_quick_login;
    @Bind(R.id.tv_forget_psw)
    public TextView forget_psw;
    @Bind(R.id.tv_login_title)
    public TextView tv_login_title;

    public String userName;
    /**
     * Counts 1104 failures in a row and is reset to 0 when it reaches 3. Other error codes and
     * successful logins leave it unchanged.
     */
    public int loginPswdMistakeCount = 0;//密码登录错误次数
    public String className;
    /**
     * Set to true only in loginSuccess, just before the screen finishes.
     */
    public boolean isLoginSucc = false;
    // 埋点参数
    public EventLogin clickJson;
    // 验证码
    public SmsCountdownTimer timer;

    // 更多登录方式弹窗
    public PopupWindow mOtherLoginWaysWindow;
    /**
     * Read from the "registerType" extra in onCreate, defaulting to 0. It is passed on in
     * RegisterEvent when the server marks the account as new.
     */
    public int mRegisterType;
    public int defultSnsType = 0;
    public int activityCloseEnterAnimation;
    public int activityCloseExitAnimation;

    public static void startActivity(Context context, int registerType) {
        startActivity(context, registerType, 0);
    }

    /**
     * When the context is the Application, the screen must be started with FLAG_ACTIVITY_NEW_TASK,
     * because there is no activity task to join, and no transition override is possible. From an
     * RxAppCompatActivity, a ready phone pre-authorization starts the one-tap flow and returns
     * without ever opening this screen.
     */
    public static void startActivity(Context context, int registerType, int login) {
        if (context instanceof ReaderApplication) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("login", login);
            intent.putExtra("registerType", registerType);
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {//1.判断预取号接口,2.判断登录接口
            if (context instanceof RxAppCompatActivity) {
                RxAppCompatActivity mActivity = (RxAppCompatActivity) context;
                //判断预取号接口
                SnsLoginHelper helper = SnsLoginHelper.getInstance(mActivity);
                if (helper.isPreAuthReady()) {
                    helper.startPhoneAuthLogin();
                    return;
                }
            }
            //判断登录接口
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("registerType", registerType);
            intent.putExtra("login", login);
            context.startActivity(intent);
            // The slide-in used here pairs with the slide-out applied in finish().
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_push_y_in, R.anim.no_anim);
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        //读取关闭动画
        int[] themeAttrs = {android.R.attr.windowAnimationStyle};
        // Reads the resource id of the theme's window animation style, then reads that style's
        // close enter and exit animations. Either one is 0 when the style does not define it.
        TypedArray mOpenStyle = getTheme().obtainStyledAttributes(themeAttrs);
        int animStyle = mOpenStyle.getResourceId(0, 0);
        mOpenStyle.recycle();
        int[] themeAttrs1 = {android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation};
        TypedArray mCloseStyle = getTheme().obtainStyledAttributes(animStyle, themeAttrs1);
        activityCloseEnterAnimation = mCloseStyle.getResourceId(0, 0);
        activityCloseExitAnimation = mCloseStyle.getResourceId(1, 0);
        mCloseStyle.recycle();

        return R.layout.activity_login;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void configViews() {
        // Hides the back arrow while nobody is logged in, but keeps its space in the layout.
        if (!ReaderApplication.getInstance().isLoggedIn()) {
            iv_back.setVisibility(View.INVISIBLE);
        }
        //初始化顶部过度页面
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_back.getLayoutParams();
        //获取到TypedValue
        TypedValue typedValue = new TypedValue();
        //在给定的theme中查找值
        mContext.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        // Makes the back button as tall as the action bar plus the status bar, and pads its top by
        // the status bar height so the icon sits below the status bar. For example, a 168 px
        // action bar with a 72 px status bar gives a height of 240 px and a top padding of 72 px.
        layoutParams.height = (int) (getResources().getDimension(typedValue.resourceId) + statusBarHeight);
        iv_back.setPadding(0, statusBarHeight, 0, 0);
        setSwipeBackEnable(false);
        // 登录埋点参数
        className = getIntent().getStringExtra("className");
        // Both extras are optional. They are null when the caller did not supply them.
        clickJson = (EventLogin) getIntent().getSerializableExtra("clickJson");

        // 登录方式切换监听
        rg_login.setOnCheckedChangeListener((group, checkedId) -> {
            // Clears the second field on every mode switch, so an SMS code is never carried over
            // as a password or the other way round.
            et_user_pswd.setText("");
            switch (checkedId) {
                case R.id.rb_quick_login:    // 手机登录
                    iv_acount_login.setImageResource(R.drawable.ic_login_acount);
                    et_user_pswd.setHint("输入验证码");
                    forget_psw.setText("忘记密码");
                    tv_get_code.setVisibility(View.VISIBLE);
                    iv_psw_look.setVisibility(View.GONE);
                    // In code mode the field shows plain digits. Checking iv_psw_look below also
                    // fires its listener, which keeps the text visible.
                    et_user_pswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_user_pswd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_user_name.setError(null);
                    et_user_pswd.setError(null);
                    iv_psw_look.setChecked(true);
                    TextStyleUtils.setLeftDrawable(et_user_pswd, R.drawable.icon_verify_code_guide);
                    et_user_name.setHint("手机号码");
                    tv_login_title.setText("手机登录");
                    break;
                case R.id.rb_acount_login:    // 密码登录
                    iv_acount_login.setImageResource(R.drawable.ic_login_mobile);
                    tv_get_code.setVisibility(View.GONE);
                    iv_psw_look.setVisibility(View.VISIBLE);
                    forget_psw.setText("忘记密码");
                    et_user_pswd.setHint("输入密码");
                    // In password mode the text is masked again, and unchecking the eye box below
                    // keeps it masked.
                    et_user_pswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_user_pswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    TextStyleUtils.setLeftDrawable(et_user_pswd, R.drawable.ic_lock);
                    iv_psw_look.setChecked(false);
                    et_user_name.setHint("BookApp账号");
                    tv_login_title.setText("账号登录");
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

        });

        ClickThrottles.throttleClick(iv_acount_login, v -> {
            // Decides the current mode from the title text that the radio listener sets, so the
            // toggle depends on those title strings staying as they are.
            if (tv_login_title.getText().toString().contains("手机")) {
                rg_login.check(R.id.rb_acount_login);
            } else {
                rg_login.check(R.id.rb_quick_login);
            }
        });

        // 默认快速登录
        if (getIntent().getIntExtra("login", 0) == 1) {    // 密码登录
            rg_login.check(R.id.rb_acount_login);
        } else {    // 手机登录
            rg_login.check(R.id.rb_quick_login);
        }

        //用户名修改时
        et_user_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden.
                if (s.toString().trim().length() > 0) {
                    iv_acount_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_acount_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        //密码修改时
        et_user_pswd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Only the password and the agreement box affect the button. The user name is
                // validated later in validateAndLogin.
                checkLoginEnable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        //获取验证码
        ClickThrottles.throttleClick(tv_get_code, v -> {
            String phoneNum = et_user_name.getText().toString().trim();
            // Requests a code only for a non-empty number that passes the format check. The empty
            // string means no image code has been entered yet. If the server asks for one,
            // showError opens the image-code dialog and repeats this request with it.
            if (verifyMobileNumber(phoneNum)) {
                mPresenter.getSmsCode(phoneNum, "", 2);
            }
        });

        //qq第三方登录
        ClickThrottles.throttleClick(iv_qq_login, v -> {
            // checkAgreementStatus returns true when the box is NOT checked, so each third-party
            // login stops there and shows the toast instead.
            if (checkAgreementStatus()) return;
            new SnsLoginHelper(LoginActivity.this).startLogin(1);
        });
        //微信第三方登录
        ClickThrottles.throttleClick(iv_weixin_login, v -> {
            if (checkAgreementStatus()) return;
            new SnsLoginHelper(LoginActivity.this).startLogin(2);
        });

        //第三方授权登录
        ClickThrottles.throttleClick(iv_guojia_login, v -> {
            if (checkAgreementStatus()) return;
            new SnsLoginHelper(LoginActivity.this).startLogin(8);
        });

        //登录按钮
        ClickThrottles.throttleClick(tv_login, v -> validateAndLogin());

        //点击更多第三方登录方式
        ClickThrottles.throttleClick(iv_more_login, v -> {
            loginOther();
        });

        //忘记密码
        ClickThrottles.throttleClick(forget_psw, v -> {
            // Runs only when the label reads exactly this text. Both mode branches set it to this
            // value.
            if (forget_psw.getText().toString().equals("忘记密码")) {
                if (checkAgreementStatus()) return;
                ForgetPswdPhoneNumActivity.startForgetAndRegist(LoginActivity.this, false);
            }
        });
        //验证码相关
        timer = new SmsCountdownTimer(60 * 1000, 1);
        // Restores the button when the countdown ends. The null check covers the case where the
        // bound view is no longer available when the timer fires.
        timer.setOnFinishListener(() -> {
            //倒计时结束回调
            if (tv_get_code != null) {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }
        });
        timer.setOnTickListener((second) -> {
            if (tv_get_code != null) {
                // Shows the remaining seconds on the button while it stays disabled after
                // showSmsCode.
                tv_get_code.setText(second + "s后重新获取");
            }
        });

        iv_psw_look.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //切换输入框密码
            String password = et_user_pswd.getText().toString();
            if (isChecked) {
                //显示密码
                et_user_pswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text in both branches.
                et_user_pswd.setSelection(password.length());
            } else {
                //隐藏密码
                et_user_pswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_user_pswd.setSelection(password.length());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        //设置特殊的样式
        String UserAgreement = getString(R.string.title_user_agreement);
        SpannableString spanableInfo = new SpannableString(UserAgreement);
        // The two clickable ranges are fixed character offsets in title_user_agreement, 7 to 18
        // and 19 to 25 with the end excluded. Editing that string without updating these offsets
        // moves the links onto other text.
        spanableInfo.setSpan(new ClickableSpan() {
                                 @Override
                                 @SensorsDataInstrumented
                                 public void onClick(View view) {
                                     //点击《用户协议》
                                     WebViewActivity.startActivity(mContext, "https://h5.bookapp.example/inc/agreement/users.html");
                                     SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                 }

                                 @Override
                                 public void updateDrawState(TextPaint ds) {
                                     super.updateDrawState(ds);
                                     ds.setColor(getResources().getColor(R.color.main));
                                     ds.setUnderlineText(false);
                                 }
                             }, 7,
                18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
                                 @Override
                                 @SensorsDataInstrumented
                                 public void onClick(View view) {
                                     //点击《隐私政策》
                                     WebViewActivity.startActivity(mContext, "https://h5.bookapp.example/inc/agreement/protectionuserinfo.html");
                                     SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                 }

                                 @Override
                                 public void updateDrawState(TextPaint ds) {
                                     super.updateDrawState(ds);
                                     ds.setColor(getResources().getColor(R.color.main));
                                     ds.setUnderlineText(false);
                                 }
                             }, 19,
                25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps through LinkMovementMethod. A highlight color of 0
        // removes the colored flash when the link is pressed.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setHighlightColor(0);
        mTvAgreement.setText(spanableInfo);

        // Toggling the agreement box recomputes the login button's look, because the password
        // watcher alone would not notice the change.
        mTvAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkLoginEnable();//检查登录按钮enable状态
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GoToLoginEvent event) {
        if (event != null) {
            // Logs in with credentials posted from elsewhere through the password path, without
            // going through validateAndLogin's field and agreement checks. userName is stored the
            // same way a typed login would store it.
            userName = event.getAccount();
            showDialog();
            mPresenter.login(event.getAccount(), event.getPswd());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent loginEvent) {
        // loginSuccess posts LoginEndEvent and also calls finish itself, so this guard skips
        // finishing when the screen is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginCloseEvent loginClose) {
        finish();
    }

    /**
     * 检测协议勾选状态
     *
     * @return true: 未勾选协议；false: 协议已勾选
     */
    private boolean checkAgreementStatus() {
        if (!mTvAgreement.isChecked()) {
            // Hides the keyboard from whichever field has focus, so the bottom toast is not hidden
            // behind it.
            KeyboardUtils.hideKeyboard(this, (et_user_pswd.hasFocus() ? et_user_pswd : et_user_name));
            MessageUtils.showToastAt("请先同意用户协议!", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
            return true;
        }

        return false;
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector2);
        tv_title.setText("登录");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);

    }

    //检查登录按钮enable状态
    private void checkLoginEnable() {
        // Only a non-blank password and a checked agreement box matter here, and the result
        // changes only the background. The button stays clickable, so validateAndLogin still
        // performs its own checks.
        boolean hasPassword = et_user_pswd != null && et_user_pswd.getText() != null && !TextUtils.isEmpty(et_user_pswd.getText().toString().trim());

        boolean isLoginEnable = hasPassword && mTvAgreement.isChecked();
        tv_login.setBackgroundResource(isLoginEnable ? R.drawable.btn_sign_bg_enable : R.drawable.btn_sign_bg_disable);
    }


    /**
     * Checks run in order: user name, then password or code, then agreement. Each failing check
     * returns before the progress dialog appears. In SMS mode an empty field returns silently, and
     * only password mode puts error text on the field.
     */
    private void validateAndLogin() {
        userName = et_user_name.getText().toString().trim();
        String pswd = et_user_pswd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            if (rg_login.getCheckedRadioButtonId() == R.id.rb_acount_login) {
                et_user_name.setError("请输入用户名");
            }

            return;
        }
        if (TextUtils.isEmpty(pswd)) {
            if (rg_login.getCheckedRadioButtonId() == R.id.rb_acount_login) {
                et_user_pswd.setError("请输入密码");
            }
            return;
        }
        //检查是否勾选协议
        if (checkAgreementStatus()) return;

        showDialog();
        // The radio selection decides which presenter call receives the same two trimmed values.
        if (rg_login.getCheckedRadioButtonId() == R.id.rb_quick_login) {  // 验证码登录
            mPresenter.quickLogin(userName, pswd);
        } else {
            mPresenter.login(userName, pswd); // 密码登录
        }
    }


    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void loginSuccess(UserLoginModel loginModel) {
        // Does nothing unless the model exists and its status code is 0. The progress dialog is
        // closed separately through complete().
        if (loginModel != null && loginModel.status.code == 0) {
            //刷新默认显示弹框提示
            PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP1", true);
            PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP2", true);
            //清除用户状态
            ReaderApplication.getInstance().clearUserState();
            isLoginSucc = true;
            // The message goes to the activity beneath this one, because this one finishes below.
            // Without another activity on the stack, a plain toast is shown instead.
            Activity secondTopActivity = ActivityStackManager.getInstance().getSecondTopActivity();
            // With a second activity on the stack, the message is shown in that activity,
            // identified by its class name.
            if (secondTopActivity != null) {
                MessageUtils.showMessageInActivity(secondTopActivity.getClass().getName(), "登录成功");
            } else {
                MessageUtils.showToast("登录成功");
            }
            // The session is saved before the refresh and end events are posted, so subscribers
            // see the new login state.
            UserSession.getInstance().saveLoginModel(loginModel, LoginActivity.this);
            //登录成功刷新个人中心信息
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            EventBus.getDefault().post(new LoginEndEvent());
            ImageHelper.resumeTaskChain();
            // 统计登录或注册成功
            if (loginModel.data.newFlag == 1) { //新用户注册
                EventBus.getDefault().post(new RegisterEvent(mRegisterType));
                AnalyticsReporter.getInstance().trackRegisterSuccess();
            } else {
                AnalyticsReporter.getInstance().trackLoginSuccess();
            }
            finish();
        }

    }

    @Override
    public void loginFail(ApiException t) {
        dismissDialog();
        // Code 1102 offers registration. Choosing to register switches to SMS-code mode and clears
        // the second field, since entering a code there signs up the number.
        if (t.getCode() == 1102) { // 账号未注册

            DialogHelper.showConfirmDialog(
                    LoginActivity.this,
                    null,
                    Html.fromHtml("您输入的账号尚未注册，是否注册？"),
                    "取消", (dialog, which) -> {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }, "注册", (dialog, which) -> {
                        rg_login.check(R.id.rb_quick_login);
                        et_user_pswd.setText("");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
        } else if (t.getCode() == 1104) { // 密码错误，超过次数弹框找回密码
            loginPswdMistakeCount++;
            // Every third 1104 in a row opens the recovery dialog and resets the counter. For
            // example, failures 1 and 2 show the server message, failure 3 shows the dialog, and
            // failure 4 starts counting from 1 again.
            if (loginPswdMistakeCount == 3) {
                loginPswdMistakeCount = 0;
                DialogHelper.showConfirmDialog(
                        LoginActivity.this,
                        null,
                        Html.fromHtml("是否找回密码？"),
                        "是", (dialog, which) -> {
                            ForgetPswdPhoneNumActivity.startForgetAndRegist(LoginActivity.this, false);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }, "否", (dialog, which) -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        });

            } else {
                MessageUtils.showMessageInActivity(TAG, t.getDisplayMessage());
            }
        } else {
            MessageUtils.showMessageInActivity(TAG, t.getDisplayMessage());
        }
    }

    @OnClick(R.id.iv_back)
    public void close() {
        onBackPressed();
    }

    @OnClick(R.id.iv_acount_delete)
    public void clearName() {
        et_user_name.setText("");
    }

    @Override
    public void showSmsCode(BaseBean base) {
        // Disables the code button once the server has accepted the request. The timer's finish
        // listener enables it again.
        tv_get_code.setEnabled(false);
        timer.start();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        // Only ApiException code 11345 is handled, by asking for an image code and requesting the
        // SMS again with it. Any other error only closes the progress dialog.
        if (e instanceof ApiException) {
            ApiException apiEx = (ApiException) e;
            if (apiEx.getCode() == 11345) {
                String phoneNum = et_user_name.getText().toString().trim();
                DialogHelper.showImageCodeDialog(LoginActivity.this, phoneNum, new ImageCodeClickListener() {
                    @Override
                    public void onConfirm(String imageCode) {
                        mPresenter.getSmsCode(phoneNum, imageCode, 2);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        }


    }

    private boolean verifyMobileNumber(String mobileNumber) {
        // Both failures show a message and return false, so the caller sends no request.
        if (TextUtils.isEmpty(mobileNumber)) {
            MessageUtils.showMessageInActivity(TAG, "手机号码不能为空");
            return false;
        } else if (!PhoneNumberValidator.isMobileNumber(mobileNumber)) {
            MessageUtils.showMessageInActivity(TAG, "您输入的手机号格式有误,请重新输入");
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close transition with the slide-down that matches the slide-in from
        // startActivity.
        overridePendingTransition(R.anim.no_anim, R.anim.activity_push_y_out);
    }

    /**
     * 点击更多登录方式弹窗
     */
    private void loginOther() {

        //检查是否勾选协议
        if (checkAgreementStatus()) return;

        // Builds a new popup on every tap, so click handlers are bound to fresh views each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_login_other, null, false);
        View iv_weibo_login = view.findViewById(R.id.iv_weibo_login);
        View iv_device_login = view.findViewById(R.id.iv_device_login);
        View iv_hw_login = view.findViewById(R.id.iv_huawei_login);
        //华为登录
        if (MainActivity.isHuaWeiChannel(mContext)) {
            iv_hw_login.setVisibility(View.VISIBLE);
        }
        if (ReaderApplication.getInstance().isLoggedIn()) {
            iv_device_login.setVisibility(View.GONE);
        }

        //微博登录
        ClickThrottles.throttleClick(iv_weibo_login, o -> {
            // Starts this sign-in only when AppHelper.isWeiboInstalled returns true. Otherwise a
            // toast suggests using another method.
            if (AppHelper.isWeiboInstalled()) {//微博已安装
                new SnsLoginHelper(this).startLogin(3);
            } else {//未安装微博
                MessageUtils.showToast("还没有安装微博，试试其它登录途径");
            }

        });
        //设备登录
        ClickThrottles.throttleClick(iv_device_login, o -> {
            LoginNoUiActivity.startActivity(mContext, true);
        });
        //华为登录
        ClickThrottles.throttleClick(iv_hw_login, o -> new SnsLoginHelper(this).startLogin(6));

        // The popup fills the screen with a tinted background. Tapping its root view closes it,
        // and with outside touch and focus enabled, a touch elsewhere or the back key also closes
        // it.
        mOtherLoginWaysWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ClickThrottles.throttleClick(view,
                o -> mOtherLoginWaysWindow.dismiss());
        mOtherLoginWaysWindow.setOutsideTouchable(true);
        mOtherLoginWaysWindow.setTouchable(true);
        mOtherLoginWaysWindow.setFocusable(true);//设置点击屏幕其他地方弹出框消失
        mOtherLoginWaysWindow.setClippingEnabled(false);
        mOtherLoginWaysWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_44)));
        mOtherLoginWaysWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        int offsetY;
        // 导航栏显示时向上偏移导航栏高度
        if (ScreenUtils.isNavigationBarShown(this)) {
            offsetY = ScreenUtils.getNavigationBarHeight(this);
        } else {
            offsetY = 0;
        }
        // Forces a zero offset for this single device model on API level 31, whatever the
        // navigation bar check returned.
        if ("PEQM00".equals(Build.MODEL) && 31 == Build.VERSION.SDK_INT) offsetY = 0;
        mOtherLoginWaysWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, offsetY);
    }

    @Override
    public void onBackPressed() {
        // A logged-in user leaves through finish(), which uses the custom slide-out. Otherwise the
        // default back handling runs.
        if (UserSession.getInstance().isLoggedIn()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public int getRegisterType() {
        return mRegisterType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here rather than in configViews, so it is set before any registration success can
        // be reported.
        mRegisterType = getIntent().getIntExtra("registerType", 0);
        if (MainActivity.isHuaWeiChannel(mContext)) {
            UnitPay.init(this, new int[]{4});
        }
        // Phone authentication is set up before its readiness is checked. The quick-login switch
        // is only made visible when pre-authorization is ready at creation time.
        SnsLoginHelper.getInstance(this).initPhoneAuth();
        if (SnsLoginHelper.getInstance(this).isPreAuthReady()) {
            tv_change_quick_login.setVisibility(View.VISIBLE);
        }

        ClickThrottles.throttleClick(tv_change_quick_login, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Readiness is checked again at click time, so a tap does nothing if
                // pre-authorization is no longer ready.
                if (SnsLoginHelper.getInstance(LoginActivity.this).isPreAuthReady()) {
                    SnsLoginHelper.getInstance(LoginActivity.this).startPhoneAuthLogin();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that third-party sign-in flows started from this
        // screen receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so later presenter callbacks do not reach this destroyed screen. A
        // popup still showing is dismissed so its window is not left attached to the finished
        // activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mOtherLoginWaysWindow != null && mOtherLoginWaysWindow.isShowing()) {
            mOtherLoginWaysWindow.dismiss();
        }
    }

}
