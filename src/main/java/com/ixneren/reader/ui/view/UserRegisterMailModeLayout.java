/*
 * Builds the email registration form as a ScrollView that the owning UserRegisterActivity places
 * on screen through getRootView. The register button, or Done/Enter on any of the four fields,
 * runs RegisterCheckInput, which validates the input, checks the network, hides the keyboard and
 * then branches on mVertifyMode. In Geetest mode InitVertifyView prepares a challenge and opens a
 * GtDialog whose result starts UserRegisterAsyncTask; in 17k mode the typed image code is sent
 * instead. mVertifyMode is shared state that showVertifyCodeView, the Geetest fallback paths and
 * failed registrations can switch. A successful registration saves the email as login name and
 * offers a dialog whose button runs LoginAsyncTask, ending in mContext.doLoginSuccess.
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
import com.ixneren.reader.ui.UserLoginActivity.LoginVerfyMode;
import com.ixneren.reader.ui.UserRegisterActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.widget.DialogUtil;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邮箱注册窗口
 */
public class UserRegisterMailModeLayout {
    private EditText txtEmail;
    private EditText txtNickName;
    private EditText txtPwd;
    private View vertifyCodeView;// 验证窗口 包含验证码  用于显示验证码itemView
    private EditText txtVertifyCode;
    private ImageView verCodeImage;
    private TextView txtStatus;
    private View btnOk;
    private UserRegisterActivity mContext;
    private ScrollView mRootView;
    private SystemSettingSharedPreferencesUtils sssp;
    /**
     * Copied into sdkInitData each time a Geetest challenge is ready, just before the dialog
     * opens.
     */
    private String captcha_id = "YOUR_GEETEST_CAPTCHA_ID";
    /**
     * One instance is reused across attempts; every successful InitVertifyView overwrites its
     * captcha id, challenge id and context before it is handed to GtDialog.
     */
    private SdkInit sdkInitData = new SdkInit();
    /**
     * preProcess runs in InitVertifyView.doWork and getChallengeId is read from this same instance
     * in doSuccess, so the dialog gets the challenge from that attempt.
     */
    private GeetestLib geetestLib = new GeetestLib();
    /**
     * Starts in Geetest mode. It becomes Mode_17k through showVertifyCodeView(Bitmap). A failed
     * registration can set it to either mode when the server's exception names one.
     */
    private LoginVerfyMode mVertifyMode = LoginVerfyMode.Mode_JiYan;

    /**
     * The view tree is built here, so getRootView is non-null once the object exists; the activity
     * serves both as Context and as the target of doLoginSuccess.
     */
    public UserRegisterMailModeLayout(UserRegisterActivity ctx) {
        mContext = ctx;
        initView();
    }

    private UserRegisterActivity getContext() {
        return mContext;
    }

    public ScrollView getRootView() {
        return mRootView;
    }

    private void initView() {
        sssp = new SystemSettingSharedPreferencesUtils(getContext());
        // Inflated with no parent, so the root's own layout attributes come from whatever
        // container the activity adds it to.
        mRootView = (ScrollView) LayoutInflater.from(getContext()).inflate(R.layout.usr_register_mail_mode_layout, null);
        mRootView.findViewById(R.id.btn_change_vertify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only replaces the captcha image; it neither shows the code row nor changes
                // mVertifyMode.
                new MyGetCheckCodePhotoTask(false).execute("");
            }
        });
        txtEmail = (EditText) mRootView.findViewById(R.id.txt_user_email);
        txtNickName = (EditText) mRootView.findViewById(R.id.txt_user_nickname);
        txtPwd = (EditText) mRootView.findViewById(R.id.txt_user_pwd);
        vertifyCodeView = mRootView.findViewById(R.id.v_vertify_code);
        txtVertifyCode = (EditText) mRootView.findViewById(R.id.txt_input_vertify_code);
        verCodeImage = (ImageView) mRootView.findViewById(R.id.pic_vetify_code);
        // Hidden at start because the initial mode is Geetest, which needs no typed code.
        vertifyCodeView.setVisibility(View.GONE);
        txtStatus = (TextView) mRootView.findViewById(R.id.txt_user_status);
        mRootView.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterCheckInput();
            }
        });
        txtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Soft-keyboard Done arrives with a null event, while a hardware Enter sends
                    // both down and up events; acting only on null or ACTION_DOWN submits once per
                    // press, and returning true consumes both so focus does not move on.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) RegisterCheckInput();
                    return true;
                }
                return false;
            }
        });
        // Same submit rule as the email field.
        txtNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) RegisterCheckInput();
                    return true;
                }
                return false;
            }
        });
        txtVertifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) RegisterCheckInput();
                    return true;
                }
                return false;
            }
        });
        txtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) RegisterCheckInput();
                    return true;
                }
                return false;
            }
        });
    }

    public void setStatus(String status) {
        txtStatus.setText(status);
    }

    public String getEmail() {
        return txtEmail.getText().toString();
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
     * Besides revealing the code row, this switches the form to image-code mode for every later
     * submit. A null bitmap leaves the current image in place, so callers that pass null start
     * MyGetCheckCodePhotoTask themselves.
     */
    public void showVertifyCodeView(Bitmap bmp) {
        vertifyCodeView.setVisibility(View.VISIBLE);
        mVertifyMode = LoginVerfyMode.Mode_17k;
        if (bmp != null)
            verCodeImage.setImageBitmap(bmp);
    }

    /**
     * 检查用户输入数据有效性
     */
    public boolean checkUserDatavalidity() {
        // Checks run in order and stop at the first failure, so only one toast shows. For example,
        // a valid email and nickname with the password "abc12" (5 characters) is rejected here,
        // while "abc123" passes.
        if ((txtEmail.getText().toString().equals("") || !DataValidityTool.isEmail(txtEmail.getText().toString()))) {
            Toast.makeText(getContext(), "请输入正确格式的邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (txtNickName.getText().toString().equals("")) {
            Toast.makeText(getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (txtPwd.getText().toString().length() < 6) {
            Toast.makeText(getContext(), "密码长度不少于6位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    private void hideVertifyCodeView() {
        vertifyCodeView.setVisibility(View.GONE);
    }

    private void showVertifyCodeView() {
        showVertifyCodeView(null);
    }

    /**
     * The callback reads the three text fields when Geetest answers, not when the user pressed
     * register, so edits made while the dialog is open are what get sent.
     */
    private void openGtDialog(SdkInit data) {
        final GtDialog dialog = GtDialog.newInstance(data);
        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                if (success) {
                    try {
                        // getString throws if any of the three Geetest keys is missing; the catch
                        // below then falls back to the typed image code.
                        JSONObject res_json = new JSONObject(result);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("geetest_challenge", res_json.getString("geetest_challenge"));
                        params.put("geetest_validate", res_json.getString("geetest_validate"));
                        params.put("geetest_seccode", res_json.getString("geetest_seccode"));
                        new UserRegisterAsyncTask(txtNickName.getText().toString(), txtPwd.getText().toString(),
                                txtEmail.getText().toString(), getContext(), params).execute("");
                    } catch (Exception e) {
                        showVertifyCodeView();
                        new MyGetCheckCodePhotoTask(false).execute("");
                    }

                } else {
                    if (result != null) {
                        // A "forbidden" result moves the form to image-code mode and fetches a
                        // picture; any other failure keeps Geetest mode, so the next submit starts
                        // a fresh challenge.
                        if (result.equalsIgnoreCase("forbidden")) {
                            showVertifyCodeView();
                            new MyGetCheckCodePhotoTask(false).execute("");
                        }
                    }
                    // Shown for every failed verification, including the forbidden case.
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
     * Order matters: invalid input or no network returns before any request, and the keyboard is
     * hidden before a task starts.
     */
    private void RegisterCheckInput() {
        if (!checkUserDatavalidity())
            return;
        if (!AndroidUtils.isOnline(getContext())) {
            Toast.makeText(getContext(), "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
        }
        // Each Geetest submit runs a new preProcess, so no challenge is reused between attempts.
        if (mVertifyMode == LoginVerfyMode.Mode_JiYan) {
            new InitVertifyView(mVertifyMode).execute("");
        } else {
            // In image-code mode the code must be non-empty and is sent alone under the key
            // verificationCode, without any Geetest fields.
            String strVertifyCode = txtVertifyCode.getText().toString();
            if (TextUtils.isEmpty(strVertifyCode)) {
                Toast.makeText(getContext(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("verificationCode", strVertifyCode);
                new UserRegisterAsyncTask(txtNickName.getText().toString(), txtPwd.getText().toString(),
                        txtEmail.getText().toString(), getContext(), params).execute("");
            }
        }
    }

    /**
     * 获得验证码图片任务
     */
    private class MyGetCheckCodePhotoTask extends DoWorkTask {
        private Bitmap retBmp;

        public MyGetCheckCodePhotoTask(boolean isRefresh) {
            super(mContext, "正在获取验证码..", isRefresh);
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            ContentService cs = new ContentService(getContext());
            retBmp = cs.getCheckCodePhoto();
            // A null or recycled bitmap counts as failure, so doSuccess never puts an unusable
            // bitmap into the ImageView.
            return !(retBmp == null || retBmp.isRecycled());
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


    class InitVertifyView extends DoWorkTask {
        /**
         * 0 means nothing usable was obtained, 1 means a Geetest challenge is ready and 2 means a
         * captcha bitmap was fetched.
         */
        private int successState = 0;
        Bitmap vertifyCodeBmp;
        private LoginVerfyMode logVerfyMode;

        InitVertifyView(LoginVerfyMode loginMode) {
            super(mContext, "正在初始化验证码状态");
            logVerfyMode = loginMode;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            boolean bSuccess = true;
            // preProcess is only called in Geetest mode thanks to short-circuit evaluation. Any
            // result other than 1 falls through to fetching an image, so Geetest mode can end in
            // state 2, and doSuccess then switches the form to image-code mode.
            if (logVerfyMode == LoginVerfyMode.Mode_JiYan && geetestLib.preProcess() == 1) {
                successState = 1;
            } else {
                ContentService cs = new ContentService(mContext);
                vertifyCodeBmp = cs.getCheckCodePhoto();
                if (!(vertifyCodeBmp == null || vertifyCodeBmp.isRecycled())) {
                    successState = 2;
                } else {
                    bSuccess = false;
                }
            }
            return bSuccess;
        }

        @Override
        protected void doSuccess() {
            // State 0 never reaches here, because doWork returns false whenever it leaves
            // successState at 0.
            if (successState == 1) {
                sdkInitData.setCaptcha_id(captcha_id);
                sdkInitData.setChallenge_id(geetestLib.getChallengeId());
                sdkInitData.setContext(mContext);
                openGtDialog(sdkInitData);
            } else if (successState == 2) {
                // If the bitmap became unusable after doWork, the empty code row is shown and a
                // new picture is requested; otherwise it is shown directly.
                if (vertifyCodeBmp == null || vertifyCodeBmp.isRecycled()) {
                    showVertifyCodeView(null);
                    new MyGetCheckCodePhotoTask(false).execute("");
                } else {
                    showVertifyCodeView(vertifyCodeBmp);
                }
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            ToastUtil.showToast(mContext, "获取验证方式失败！，请检查自己的网络！");
        }
    }

    /**
     * Started only from the registration success dialog, with the email as user name.
     */
    public class LoginAsyncTask extends DoWorkTask {
        private String userName;
        private String strPwd;
        private String errorMsg;
        private Context context;

        private LoginAsyncTask(String userName, String pwd, Context context) {
            super(context, "正在登录..");
            this.userName = userName;
            this.strPwd = pwd;
            this.context = context;
        }


        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            boolean bSuccess = false;
            // Success needs both the login and the following account refresh; if the login fails,
            // no refresh is attempted.
            if (GlobalApp.getInstance().getAccountUtil().login(userName, strPwd, 1)) {
                bSuccess = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
            }
            return bSuccess;
        }

        @Override
        protected void doSuccess() {
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            sssp.saveUserLoginName(userName);
            mContext.doLoginSuccess();
        }

        @Override
        protected void doFailed(String tipMsg) {
            errorMsg = tipMsg;
            // A null or empty server message is replaced by a generic wrong-account-or-password
            // text.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "登录失败,请仔细检查账户与密码是否输入正确！";
            }
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 邮箱注册 网络请求任务
     */
    private class UserRegisterAsyncTask extends DoWorkTask {
        private String[] result;
        private String nickName;
        private String pwd;
        private String email;
        /**
         * Holds either the three geetest_ fields or the single verificationCode, depending on
         * which path built it.
         */
        private Map<String, String> mParams = new HashMap<String, String>();
        /**
         * Stays null when the failure did not name a verification mode, so doFailed keeps the
         * current mode.
         */
        private LoginVerfyMode verfyMode = null;


        public UserRegisterAsyncTask(String nickname, String pwd, String email, Context context, Map<String, String> params) {
            super(context, "正在注册...");
            mParams = params;
            nickName = nickname;
            this.email = email;
            this.pwd = pwd;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                // The two verification exceptions are rethrown as plain ErrorMsgException with the
                // server's text after the mode is recorded; other ErrorMsgExceptions pass through
                // with verfyMode left null.
                GlobalApp.getInstance().getAccountUtil().registerUserByMail(nickName, pwd, email, mParams);
            } catch (JiYanVertifyCodeErrorMsgException e) {
                verfyMode = LoginVerfyMode.Mode_JiYan;
                throw new ErrorMsgException(e.getLocalizedMessage());
            } catch (M17KVertifyCodeErrorMsgException e) {
                verfyMode = LoginVerfyMode.Mode_17k;
                throw new ErrorMsgException(e.getLocalizedMessage());
            }
            return true;
        }

        @Override
        protected void doSuccess() {
            // The trimmed email is stored as the login name, while the login below sends the email
            // text as typed.
            UserRegisterMailModeLayout.this.sssp.saveUserLoginName(UserRegisterMailModeLayout.this.txtEmail.getText().toString().trim());
            Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
            // The dialog's button starts LoginAsyncTask with the email and password read at click
            // time.
            DialogUtil.createAlertDialog(mContext,
                    "注册成功", "你的密码为：" + txtPwd.getText().toString()
                            + "，修改密码能保障账号安全！", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new LoginAsyncTask(txtEmail.getText().toString(), txtPwd.getText().toString(), getContext()).execute((String) null);
                        }
                    }
            ).show();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // The status line is made visible first, with "注册失败" as the text when the message is
            // null or empty.
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setText(tipMsg == null || tipMsg.equals("") ? "注册失败" : tipMsg);
            // Clears any saved login name so a failed attempt does not leave the email behind.
            UserRegisterMailModeLayout.this.sssp.saveUserLoginName("");
            // 服务端要求更换验证方式时，同步本地验证方式
            if (mVertifyMode != verfyMode && verfyMode != null) {
                mVertifyMode = verfyMode;
            }

            // Example: in Geetest mode the server throws M17KVertifyCodeErrorMsgException,
            // verfyMode becomes Mode_17k, the mode is copied, the code row appears and a new image
            // is fetched, so the next submit sends a typed code. With no mode named, image mode
            // still fetches a fresh image and Geetest mode hides the row.
            if (mVertifyMode == LoginVerfyMode.Mode_17k) {
                showVertifyCodeView(null);
                new MyGetCheckCodePhotoTask(false).execute("");
            } else {
                hideVertifyCodeView();
            }
        }
    }
}
