/*
 * Builds the mobile-number registration form and runs its network steps in background tasks. It
 * inflates a scroll view, wires the fields and buttons, and sends the SMS-code, picture-code,
 * registration and follow-up login requests. The field mVertifyMode is shared state. The failure
 * handlers of the SMS and register tasks set it from the exception type; Mode_17k shows the
 * picture-code panel and fetches a new image, and any other mode hides it. Registration needs
 * filled, valid fields, a network connection and a non-empty SMS code. Success starts
 * LoginAsyncTask, which stores login data, posts events and calls the activity's doLoginSuccess.
 * InitVertifyView chooses between a Geetest dialog and a picture code, and a successful dialog
 * result feeds its challenge fields into the SMS task.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.event.LoadNativeEvent;
import com.ixneren.reader.event.LoginEvent;
import com.ixneren.reader.event.RefreshUserInfoEvent;
import com.ixneren.reader.ui.UserLoginActivity;
import com.ixneren.reader.ui.UserRegisterActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.JpushSetAliasAndTagsUtils;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.util.DataValidityTool;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.JiYanVertifyCodeErrorMsgException;
import com.ixneren.readerapi.exception.M17KVertifyCodeErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.geetest.sdk.GeetestLib;
import com.geetest.sdk.GtDialog;
import com.geetest.sdk.SdkInit;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The form is inflated with a null parent, so it appears on screen only once the caller attaches
 * the view returned by getRootView().
 */
public class UserRegisterMobileModeLayout {

    private TextView txtStatus;
    private EditText txtMobile;
    private EditText txtNickName;
    private EditText txtPwd;
    private TextView txtSmsVertifyCode;
    private TextView txtVertifyCode;
    private View vertifyCodeView;
    private ImageView verCodeImage;//验证码图片
    private UserRegisterActivity mContext;
    private SystemSettingSharedPreferencesUtils sssp;

    /**
     * Filled with the captcha id, challenge id and context in InitVertifyView.doSuccess just
     * before openGtDialog passes it to GtDialog.newInstance.
     */
    private SdkInit sdkInitData = new SdkInit();
    /**
     * preProcess() is called in InitVertifyView.doWork, and getChallengeId() is read afterwards in
     * doSuccess, so both calls use the same instance in that order.
     */
    private GeetestLib geetestLib = new GeetestLib();
    private String captcha_id = "YOUR_GEETEST_CAPTCHA_ID";
    private View btnOk;

    /**
     * The form starts in Mode_JiYan, so the picture-code panel stays hidden until a failure
     * reports Mode_17k or showVertifyCodeView runs.
     */
    private UserLoginActivity.LoginVerfyMode mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;

    public UserRegisterMobileModeLayout(UserRegisterActivity ctx) {
        mContext = ctx;
        initView();
    }

    private UserRegisterActivity getContext() {
        return mContext;
    }

    private ScrollView mRootView;

    public ScrollView getRootView() {
        return mRootView;
    }

    private void initView() {
        sssp = new SystemSettingSharedPreferencesUtils(getContext());
        mRootView = (ScrollView) LayoutInflater.from(getContext()).inflate(R.layout.usr_register_mobile_mode_layout, null);
        txtMobile = (EditText) mRootView.findViewById(R.id.txt_user_mobile);
        txtNickName = (EditText) mRootView.findViewById(R.id.txt_user_nickname);
        txtPwd = (EditText) mRootView.findViewById(R.id.txt_user_pwd);
        vertifyCodeView = mRootView.findViewById(R.id.v_vertify_code);
        txtSmsVertifyCode = (TextView) mRootView.findViewById(R.id.txt_sms_input_vertify_code);
        View btnRoolback = mRootView.findViewById(R.id.btn_change_vertify_code);
        btnRoolback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches a fresh picture code in place of the current one; success only swaps the
                // image in verCodeImage.
                new MyGetCheckCodePhotoTask(false).execute("");
            }

        });


        txtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the IME Done action or a hardware Enter key. For Enter, only
                // ACTION_DOWN runs CheckRegisterInfo, so the matching key-up does not submit a
                // second time. Both cases return true to consume the event.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) CheckRegisterInfo();
                    return true;
                }
                return false;
            }
        });
        txtNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Same submit rule as the mobile field: Done or Enter key-down runs the full
                    // registration check.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) CheckRegisterInfo();
                    return true;
                }
                return false;
            }
        });
        txtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Same submit rule again, so pressing Done in any of the three text fields
                    // behaves like the register button.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) CheckRegisterInfo();
                    return true;
                }
                return false;
            }
        });


        View buttonGetSmsVertifyCode = mRootView.findViewById(R.id.btn_send_sms);
        buttonGetSmsVertifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strMobile = txtMobile.getText().toString();
                // The mobile format is checked before the network. The picture-code text goes in
                // as verificationCode even while its panel is hidden. txtVertifyCode is read only
                // at click time, after initView has assigned it further down. userVertiCode is
                // true on this path, and false on the Geetest path.
                if (!DataValidityTool.isMobileNO(strMobile)) {
                    Toast.makeText(getContext(), "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                } else if (!AndroidUtils.isOnline(getContext())) {
                    Toast.makeText(getContext(), "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", strMobile);
                    params.put("verificationCode", txtVertifyCode.getText().toString());
                    new MyGetSmsCodePhotoTask(params, false, true).execute("");
                }
            }
        });


        txtVertifyCode = (TextView) mRootView.findViewById(R.id.txt_input_vertify_code);
        verCodeImage = (ImageView) mRootView.findViewById(R.id.pic_vetify_code);
        // Hidden at start to match the initial Mode_JiYan; the Mode_17k branches and
        // showVertifyCodeView make it visible.
        vertifyCodeView.setVisibility(View.GONE);

        txtStatus = (TextView) mRootView.findViewById(R.id.txt_user_status);
        mRootView.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckRegisterInfo();
            }
        });

    }

    public void setStatus(String tip) {
        txtStatus.setText(tip);
    }

    public String getMobile() {
        return txtMobile.getText().toString();
    }

    public String getNickName() {
        return txtNickName.getText().toString();
    }

    public String getPwd() {
        return txtPwd.getText().toString();
    }

    public String getVertifyCode() {
        return txtVertifyCode.getText().toString();
    }

    /**
     * Any call switches the form to Mode_17k. A null bitmap shows the panel but keeps whatever
     * image verCodeImage already holds, which is why callers pass null and then start
     * MyGetCheckCodePhotoTask.
     */
    public void showVertifyCodeView(Bitmap bmp) {
        vertifyCodeView.setVisibility(View.VISIBLE);
        mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_17k;
        if (bmp != null) {
            verCodeImage.setImageBitmap(bmp);
        }
    }

    /**
     * Checks run in order: empty mobile, nickname or password return false with no message. After
     * that a badly formatted mobile clears the field and shows a toast. Last, the password length
     * is checked. For example, mobile filled and valid, nickname "a" and password "abc12" (5
     * characters) fail at the length check with a toast.
     */
    private boolean checkUserDatavalidity() {
        boolean ret = false;
        if (txtMobile.getText().toString().equals("")) {
            return ret;
        } else if (txtNickName.getText().toString().equals("")) {
            return ret;
        } else if (TextUtils.isEmpty(txtPwd.getText().toString())) {
            return ret;
        } else if (!DataValidityTool.isMobileNO(txtMobile.getText().toString())) {
            txtMobile.setText("");
            Toast.makeText(getContext(), "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
            return ret;
        } else if (txtNickName.getText().toString().equals("")) {
            Toast.makeText(getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return ret;
        } else if (txtPwd.getText().toString().length() < 6) {
            Toast.makeText(getContext(), "密码长度不少于6位", Toast.LENGTH_SHORT).show();
            return ret;
        } else {
            ret = true;
        }

        return ret;
    }

    //隐藏验证码界面
    private void hideVertifyCodeView() {
        vertifyCodeView.setVisibility(View.GONE);
    }

    private void showVertifyCodeView() {
        showVertifyCodeView(null);
    }

    /**
     * The dialog reports through gtResult. On success the JSON result must carry all three
     * geetest_* keys; these plus the mobile are sent to the SMS task with userVertiCode false. A
     * missing key or bad JSON switches to the picture-code panel and fetches an image.
     */
    private void openGtDialog(SdkInit sdkInitData) {
        GtDialog dialog = GtDialog.newInstance(sdkInitData);
        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                if (success) {
                    try {
                        JSONObject res_json = new JSONObject(result);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("geetest_challenge", res_json.getString("geetest_challenge"));
                        params.put("geetest_validate", res_json.getString("geetest_validate"));
                        params.put("geetest_seccode", res_json.getString("geetest_seccode"));
                        params.put("mobile", txtMobile.getText().toString());
                        new MyGetSmsCodePhotoTask(params, false, false).execute("");

                    } catch (Exception e) {
                        showVertifyCodeView();
                        new MyGetCheckCodePhotoTask(false).execute("");
                    }

                } else {
                    // result may be null, so it is compared only after a null check. Only
                    // "forbidden" falls back to a picture code, but the failure toast is shown for
                    // every unsuccessful result.
                    if (null != result && result.equalsIgnoreCase("forbidden")) {
                        //需要提供新的验证码
                        showVertifyCodeView();
                        new MyGetCheckCodePhotoTask(false).execute("");
                    }

                    ToastUtil.showToast(mContext, "验证失败");
                }
            }

            @Override
            public void closeGt() {

            }
        });
        dialog.show();
    }

    /**
     * Steps run in this order: check the fields, check the network, hide the keyboard, require
     * the SMS code, then register. An empty SMS code stops here after the keyboard has already
     * been hidden.
     */
    private void CheckRegisterInfo() {
        if (checkUserDatavalidity()) {
            if (!AndroidUtils.isOnline(getContext())) {
                Toast.makeText(getContext(), "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
            } else {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active, and before the
                // SMS-code check, so an empty code still leaves the keyboard closed.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0); //隐藏软键盘
                }
                String strVertifyCode = txtSmsVertifyCode.getText().toString();
                if (TextUtils.isEmpty(strVertifyCode)) {
                    Toast.makeText(getContext(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, String> params = new HashMap<String, String>();
                // Only the SMS code travels in the params map; nickname, password and mobile are
                // passed to the task as separate arguments.
                params.put("mobileCode", strVertifyCode);
                new UserRegisterAsyncTask(txtNickName.getText().toString(), txtPwd.getText().toString(), txtMobile.getText().toString(), getContext(), params).execute("");
            }
        }
    }

    /**
     * Requests an SMS code with the given params. mUserVertiCode is passed straight to
     * ContentService.MyGetSmsCode and tells apart the button path (true, with the picture code)
     * from the Geetest path (false, with challenge fields).
     */
    private class MyGetSmsCodePhotoTask extends DoWorkTask {
        private Map<String, String> mParams;
        private UserLoginActivity.LoginVerfyMode verfyMode = null;
        private boolean mUserVertiCode;

        public MyGetSmsCodePhotoTask(Map<String, String> params, boolean isRefresh, boolean userVertiCode) {
            super(mContext, "正在获取验证码..", isRefresh);
            mParams = params;
            mUserVertiCode = userVertiCode;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            ContentService cs = new ContentService(getContext());

            try {
                // The same ContentService instance is both the receiver and an argument of
                // MyGetSmsCode.
                return cs.MyGetSmsCode(mParams, cs, mUserVertiCode);
            } catch (JiYanVertifyCodeErrorMsgException e) {
                // The exception type records which verification method the server asked for.
                // Rethrowing as ErrorMsgException keeps doWork's declared throws clause, and
                // doFailed reads verfyMode.
                verfyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;
                throw new ErrorMsgException(e.getLocalizedMessage());
            } catch (M17KVertifyCodeErrorMsgException e) {
                verfyMode = UserLoginActivity.LoginVerfyMode.Mode_17k;
                throw new ErrorMsgException(e.getLocalizedMessage());
            }

        }

        @Override
        protected void doSuccess() {
            Toast.makeText(getContext(), "验证码发送成功！请注意查收！", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void doFailed(String tipMsg) {
            String message;
            if (tipMsg == null || tipMsg.equals(""))
                message = "获取验证码失败";
            else message = tipMsg;
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            //显示验证码，并加载验证码图片
            if (mVertifyMode != verfyMode && verfyMode != null) {
                mVertifyMode = verfyMode;
            }
            if (mVertifyMode == UserLoginActivity.LoginVerfyMode.Mode_17k) {
                showVertifyCodeView(null);
                new MyGetCheckCodePhotoTask(false).execute("");
            } else {
                hideVertifyCodeView();
            }

        }
    }

    /**
     * Loads a picture code. A null or recycled bitmap makes doWork return false, so doSuccess
     * never sets an unusable bitmap.
     */
    private class MyGetCheckCodePhotoTask extends DoWorkTask {
        private Bitmap retBmp;

        public MyGetCheckCodePhotoTask(boolean isRefresh) {
            super(mContext, "正在获取验证码..", isRefresh);
        }

        @Override
        protected boolean doWork(Object... params)
                throws ErrorMsgException {
            ContentService cs = new ContentService(getContext());
            // retBmp is written by doWork and read by doSuccess on the same task instance, so each
            // task shows only the image it fetched.
            retBmp = cs.getCheckCodePhoto();
            if (retBmp == null || retBmp.isRecycled()) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        protected void doSuccess() {
            verCodeImage.setImageBitmap(retBmp);
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(getContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Decides the verification method. successState is 0 when nothing is ready, 1 for Geetest and
     * 2 for a picture code. Geetest is used only when the requested mode is Mode_JiYan and
     * preProcess() returns 1; every other case fetches a picture code.
     */
    class InitVertifyView extends DoWorkTask {

        private UserLoginActivity.LoginVerfyMode logVerfyMode;

        InitVertifyView(UserLoginActivity.LoginVerfyMode loginMode) {
            super(mContext, "正在初始化验证码状态");
            logVerfyMode = loginMode;
        }

        Bitmap vertifyCodeBmp;
        private int successState = 0;

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            boolean bret = true;
            if (logVerfyMode == UserLoginActivity.LoginVerfyMode.Mode_JiYan && geetestLib.preProcess() == 1) {
                successState = 1;
            } else {
                ContentService cs = new ContentService(mContext);
                vertifyCodeBmp = cs.getCheckCodePhoto();
                if (vertifyCodeBmp == null || vertifyCodeBmp.isRecycled()) {
                    bret = false;
                } else {
                    successState = 2;
                }
            }

            // bret is false only when the picture-code image could not be loaded; the Geetest
            // branch always returns true.
            return bret;
        }

        @Override
        protected void doSuccess() {
            // State 1 fills sdkInitData with the captcha id and the challenge id produced by the
            // preceding preProcess() call, then opens the dialog.
            if (successState == 1) {// 验证的时候打开此界面
                sdkInitData.setCaptcha_id(captcha_id);
                sdkInitData.setChallenge_id(geetestLib.getChallengeId());
                sdkInitData.setContext(mContext);

                openGtDialog(sdkInitData);
            } else if (successState == 2) {
                // The bitmap is checked again here; when it is null or recycled, the panel is
                // shown empty and a fresh image is requested.
                if (vertifyCodeBmp != null && !vertifyCodeBmp.isRecycled())
                    showVertifyCodeView(vertifyCodeBmp);
                else {
                    showVertifyCodeView(null);
                    new MyGetCheckCodePhotoTask(false).execute("");
                }
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            ToastUtil.showToast(mContext, "获取验证方式失败！，请检查自己的网络！");
        }

    }

    /**
     * Logs in after a successful registration. doWork needs both login and refreshAccountInfo to
     * succeed, and a failed login skips the refresh.
     */
    public class LoginAsyncTask extends DoWorkTask {
        private String errorMsg;
        private String userName;
        private String strPwd;
        private Context context;

        private LoginAsyncTask(String userName, String pwd, Context context) {
            super(context, "正在登录..");
            this.userName = userName;
            strPwd = pwd;
            this.context = context;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {

            if (GlobalApp.getInstance().getAccountUtil().login(userName, strPwd, 1)) {
                return GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
            }
            return false;
        }

        @Override
        protected void doSuccess() {
            MobclickAgent.onEvent(context, "UserRegisterAndLoginEvent", "用户登录");
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            // The login name and the local-login flag are stored before the events are posted, and
            // the events follow doWork's account refresh.
            sssp.saveUserLoginName(userName);
            sssp.saveBool("loginTypeIsLocal", true);

            //jpush 设置别名和标签
            JpushSetAliasAndTagsUtils.getInstance();
            JpushSetAliasAndTagsUtils.setAlasAndTags(context, GlobalApp.getInstance().getAccountUtil().getAccount());

            //发送刷新个人信息的EventBus
            EventBus.getDefault().post(new RefreshUserInfoEvent());

            //发送向 本地 广播
            EventBus.getDefault().post(new LoadNativeEvent());

            // LoginEvent carries the user name and the plain password as given to this task.
            EventBus.getDefault().post(new LoginEvent(userName, strPwd));

            //调用活动的回调
            mContext.doLoginSuccess();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // A null or empty message falls back to the default login-failure text.
            errorMsg = tipMsg;
            if (errorMsg == null || errorMsg.equals(""))
                errorMsg = "登录失败,请仔细检查账户与密码是否输入正确！";
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Submits the registration. verfyMode records which verification method a failure asked for,
     * in the same way as the SMS task.
     */
    private class UserRegisterAsyncTask extends DoWorkTask {
        private String[] result;
        /**
         * The empty map from the initializer is always replaced by the constructor argument.
         */
        private Map<String, String> mParams = new HashMap<String, String>();
        private UserLoginActivity.LoginVerfyMode verfyMode = null;

        private String nickName;
        private String pwd;
        private String mobile;

        public UserRegisterAsyncTask(String nickname, String pwd, String mobileno, Context context, Map<String, String> params) {
            super(context, "正在注册...");
            mParams = params;
            nickName = nickname;
            this.pwd = pwd;
            mobile = mobileno;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                // A normal return means success; any failure has to come through an exception,
                // since true is returned unconditionally after the call.
                GlobalApp.getInstance().getAccountUtil().registerUserByMobile(nickName, pwd, mobile, mParams);
                return true;
            } catch (JiYanVertifyCodeErrorMsgException e) {
                verfyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;
                throw new ErrorMsgException(e.getLocalizedMessage());
            } catch (M17KVertifyCodeErrorMsgException e) {
                verfyMode = UserLoginActivity.LoginVerfyMode.Mode_17k;
                throw new ErrorMsgException(e.getLocalizedMessage());
            }

        }

        @Override
        protected void doSuccess() {
            // The trimmed mobile text is saved as the login name. The login then reads txtMobile
            // and txtPwd again at this point, untrimmed, rather than the mobile and pwd fields
            // stored in the task.
            sssp.saveUserLoginName(txtMobile.getText().toString().trim());
            MobclickAgent.onEvent(getContext(), "UserRegisterAndLoginEvent", "新用户注册");
            Toast.makeText(getContext(), "注册成功，享受阅读吧", Toast.LENGTH_SHORT).show();
            new LoginAsyncTask(txtMobile.getText().toString(), txtPwd.getText().toString(), getContext()).execute((String) null);

        }

        @Override
        protected void doFailed(String tipMsg) {

            // The status line is made visible with the server message or a default. The saved
            // login name is cleared, so a failed registration leaves no stored name.
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setText(tipMsg == null || tipMsg.equals("") ? "注册失败" : tipMsg);
            sssp.saveUserLoginName("");

            // Same mode switch as the SMS task: a reported Mode_17k shows the panel and loads a
            // new image, and Mode_JiYan hides it.
            if (mVertifyMode != verfyMode && verfyMode != null) {
                mVertifyMode = verfyMode;
            }
            if (mVertifyMode == UserLoginActivity.LoginVerfyMode.Mode_17k) {
                showVertifyCodeView(null);
                new MyGetCheckCodePhotoTask(false).execute("");
            } else {
                hideVertifyCodeView();
            }
        }

    }

}
