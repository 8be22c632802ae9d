/*
 * Performs one-tap account creation: it builds a mail-style account name, nickname and fixed
 * password from device identifiers, then sends them through doActionTask. That task tries a login
 * first; a plain login failure flips isLogin so that later attempts register instead. When a
 * verification step is needed, doActionTask records it in the shared mVertifyMode field, and its
 * doFailed either shows an image-code entry (Mode_17k) or starts InitVertifyView, which opens the
 * Geetest dialog or falls back to an image code. The typed code or the Geetest result goes into a
 * new doActionTask as extra params. A successful sign-in chains into SyncShelfTask, which closes
 * the activity; an unrecoverable failure shows a dialog leading to manual register or login.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.StringUtil;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.content.ShelfSyncManager;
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

public class AutoRegisterActivity extends AnalyticsSupportedActivity {

    private String nickName;
    private String email;
    private String pwd;
    private Handler registerHandler;
    private View vertifyCodeView;
    private TextView txtVertifyCode;
    private ImageView verCodeImage;
    private View btnOk;
    /**
     * Filled with the captcha id, challenge id and context in InitVertifyView.doSuccess just
     * before the Geetest dialog opens.
     */
    private SdkInit sdkInitData = new SdkInit();
    private GeetestLib geetestLib = new GeetestLib();
    private String captcha_id = "YOUR_GEETEST_CAPTCHA_ID";
    private Dialog mCommonDialog;
    /**
     * Returns an explicit intent only; the caller starts it.
     */
    public static Intent Instance(Context ctx){
        Intent intent = new Intent(ctx,AutoRegisterActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_user_register_act);
        // Account name is derived from the device id and MAC address, or from the Android id where
        // those can't be read
        try {
        TelephonyManager tm=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        WifiManager wifi = (WifiManager)getSystemService(WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
            // String concatenation turns a null device id or MAC into the text "null" instead of
            // throwing, so only an exception reaches the Android id fallback.
            email = tm.getDeviceId() + info.getMacAddress();
        }catch (Throwable e){
            e.printStackTrace();
            // The Android id can also be null, which the check below turns into an empty string.
            email = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (email == null) {
            email = "";
        }
        // The identifier is reduced to a hex hash, e.g. a hash code of 255 gives "ff" and the name
        // "dexffer@" plus the fixed domain; the same device always yields the same name.
        long hashcode = Math.abs(email.hashCode());
        email = "dex"+ Long.toHexString(hashcode) + "er@17k.com";
        // The nickname hashes the finished email in decimal, so it is just as stable per device.
        nickName = "书" + Math.abs(email.hashCode());
        pwd = "YOUR_DEFAULT_PASSWORD";
        // Bound to the main looper, so showVertifyCodeView touches views on the UI thread
        // whichever thread posts the message.
        registerHandler = new Handler(Looper.getMainLooper()){

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // This message id from MessageCenter only reveals the code entry; it fetches
                    // no image.
                    case 4127:
                        showVertifyCodeView();
                        break;
                }
            }
        };
        // Removed in onDestroy so MessageCenter does not keep posting to a finished activity.
        MessageCenter.addNewObserver(registerHandler);
        // Must run after the fields above are set, because initView immediately starts the first
        // doActionTask with them.
        initView();
        TextView txtNickName = (TextView)findViewById(R.id.txt_user_nickname);
        TextView txtEmail = (TextView)findViewById(R.id.txt_user_email);
        txtNickName.setText(nickName);
        txtEmail.setText(email);

    }
    private void initView(){
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vertifyCodeView = findViewById(R.id.v_vertify_code);
        txtVertifyCode = (TextView)findViewById(R.id.txt_input_vertify_code);
        verCodeImage = (ImageView)findViewById(R.id.pic_vetify_code);
        findViewById(R.id.btn_change_vertify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches a fresh code image into verCodeImage, replacing the current one.
                new MyGetCheckCodePhotoTask(false).execute("");
            }
        });
        // The code entry and its confirm button stay hidden until a doActionTask failure asks for
        // an image code.
        vertifyCodeView.setVisibility(View.GONE);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strVertifyCode = txtVertifyCode.getText().toString();
                if (TextUtils.isEmpty(strVertifyCode)) {
                    Toast.makeText(AutoRegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("verificationCode",strVertifyCode);
                    // Only the typed code is sent; whether this attempt logs in or registers
                    // depends on isLogin as the last failure left it.
                    new doActionTask(nickName,pwd,email,params).execute("");
                }
            }
        });
        // The first attempt starts automatically with no verification params and, since isLogin
        // starts true, is a login.
        if (AndroidUtils.isOnline(getApplicationContext())) {
            Map<String,String> params = new HashMap<String,String>();
            new doActionTask(nickName,pwd,email,params).execute("");
        } else {
            Toast.makeText(this, "没有网络，请检查手机网络.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shared by doActionTask, which sets it on failure, and its doFailed, which reads it to pick
     * the next verification step; null means no verification can help.
     */
    private UserLoginActivity.LoginVerfyMode mVertifyMode = null;
    /**
     * Also marks Mode_17k; a null bitmap leaves the current image in place.
     */
    public void showVertifyCodeView(Bitmap bmp){
        vertifyCodeView.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.VISIBLE);
        mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_17k;
        if(bmp != null){
            verCodeImage.setImageBitmap(bmp);
        }
    }
    private void hideVertifyCodeView(){
        vertifyCodeView.setVisibility(View.GONE);
    }
    private void showVertifyCodeView(){
        showVertifyCodeView(null);
    }
    private class MyGetCheckCodePhotoTask extends DoWorkTask {

        private Bitmap retBmp;

        public MyGetCheckCodePhotoTask(boolean isRefresh) {
            super(AutoRegisterActivity.this, "正在获取验证码..", isRefresh);
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            ContentService cs = new ContentService(getContext());
            retBmp = cs.getCheckCodePhoto();
            // Counts as success only with a usable, non-recycled bitmap.
            return retBmp != null && !retBmp.isRecycled();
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
     * Runs one login or registration attempt, and on failure leaves isLogin and mVertifyMode set
     * for the retry that doFailed starts.
     */
    private class doActionTask extends DoWorkTask{
        private String nickName;
        private String pwd;
        private String email;
        /**
         * The empty initial map is always replaced by the constructor argument.
         */
        private Map<String,String> mParams = new HashMap<String,String>();
        doActionTask(String nickName,String pwd,String email,Map<String,String> params){
            super(AutoRegisterActivity.this,"正在注册中..");
            this.nickName = nickName;
            this.pwd = pwd;
            this.email = email;
            this.mParams = params;
        }
        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            boolean result = false;
            // isLogin false means an earlier login failed, so this attempt registers with the mail
            // account and then loads account info with the returned token.
            if (!isLogin) {
                try {
                    String tokenId = GlobalApp.getInstance().getAccountUtil()
                            .registerAndLoginByMail(nickName, pwd, email,mParams);
                    GlobalApp.getInstance().getAccountUtil()
                            .refreshAccountInfo(tokenId);
                    result = true;
                } catch (M17KVertifyCodeErrorMsgException eg) {
                    eg.printStackTrace();
                    mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_17k;
                    isLogin = false;
                    throw new ErrorMsgException(eg.getLocalizedMessage());
                } catch (JiYanVertifyCodeErrorMsgException ej) {
                    ej.printStackTrace();
                    mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;
                    isLogin = false;
                    throw new ErrorMsgException(ej.getLocalizedMessage());
                } catch (ErrorMsgException ele) {
                    mVertifyMode = null;
                    throw ele;
                }
            } else if (isLogin) {
                result = false;
                hasLoged = true;
                try {
                    if (GlobalApp.getInstance().getAccountUtil()
                            .login(email, pwd,mParams)) {
                        GlobalApp.getInstance().getAccountUtil().
                                refreshAccountInfo(GlobalApp.getInstance().getAccountUtil().getTokenId());
                        result = true;
                    }else{
                        isLogin = false;
                        mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;
                        // This empty-message ErrorMsgException is caught by the last catch below,
                        // which sets the same state and rethrows another empty one.
                        throw new ErrorMsgException("");
                    }
                } catch (M17KVertifyCodeErrorMsgException eg) {
                    eg.printStackTrace();
                    mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_17k;
                    // isLogin stays true so the retry, carrying the image code, logs in again
                    // rather than registering.
                    isLogin = true;
                    throw new ErrorMsgException(eg.getLocalizedMessage());
                } catch (JiYanVertifyCodeErrorMsgException ej) {
                    mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;
                    ej.printStackTrace();
                    isLogin = true;
                    throw new ErrorMsgException(ej.getLocalizedMessage());
                } catch (ErrorMsgException ele) {
                    isLogin = false;
                    mVertifyMode = UserLoginActivity.LoginVerfyMode.Mode_JiYan;
                    throw new ErrorMsgException("");
                }
            }
            return result;
        }

        @Override
        protected void doSuccess() {
            ToastUtil.showToast(AutoRegisterActivity.this,"登录成功");
            // The activity finishes only when this shelf sync succeeds or fails.
            new SyncShelfTask().execute("");
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Reads the mode that doWork left behind: Mode_JiYan re-initialises verification,
            // Mode_17k shows the code entry with a new image, and null gives up.
            if(mVertifyMode != null){
                if(mVertifyMode == UserLoginActivity.LoginVerfyMode.Mode_JiYan){
                    hideVertifyCodeView();
                    new InitVertifyView().execute("");
                }else if(mVertifyMode == UserLoginActivity.LoginVerfyMode.Mode_17k){
                    showVertifyCodeView();
                    new MyGetCheckCodePhotoTask(false).execute("");
                }
            }else{
                showAutoLoginFailedDialog();
            }
            // The empty messages thrown by the login branch suppress this toast, so only the
            // verification UI appears.
            if(!StringUtil.isNullOrEmpty(tipMsg)){
                ToastUtil.showToast(AutoRegisterActivity.this,tipMsg);
            }

        }
    }


    /**
     * Starts true so the first attempt is a login; doActionTask flips it according to the kind of
     * failure.
     */
    boolean isLogin = true;

    /**
     * Syncs the shelf after sign-in and finishes the activity whether the sync succeeds or fails.
     */
    private class SyncShelfTask extends DoWorkTask {
        ShelfSyncManager mManualSyncManager = new ShelfSyncManager(AutoRegisterActivity.this);
        public SyncShelfTask() {
            super(AutoRegisterActivity.this, "正在同步书架..");
        }

        @Override
        protected void doCancelTask() {
            // Lets a cancelled task stop the manual sync it started.
            if (mManualSyncManager.isSyncingShelf()) {
                mManualSyncManager.cancelSyncShelf();
            }
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // The global automatic sync is stopped first so it does not run alongside this manual
            // one.
            if (GlobalApp.getInstance().getShelfAutoSyncManager()
                    .isSyncingShelf()) {
                GlobalApp.getInstance().getShelfAutoSyncManager()
                        .cancelSyncShelf();
            }
            if (mManualSyncManager.isSyncingShelf()) {
                mManualSyncManager.cancelSyncShelf();
            }

            mManualSyncManager.doSyncShelf(false);

            // Always reports success, so doFailed is reached only through an exception from the
            // sync.
            return true;
        }

        @Override
        protected void doSuccess() {
            Toast.makeText(getApplicationContext(), "书架同步成功",
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        protected void doFailed(String msg) {
            // Null or empty failure messages get a default retry hint.
            if (msg == null || msg.equals("")) {
                msg = "书架同步失败,请稍候再试";
            }
            Toast.makeText(getApplicationContext(), msg,
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Chooses between Geetest and image-code verification off the UI thread, then shows the chosen
     * one.
     */
    class InitVertifyView extends DoWorkTask {
        Bitmap vertifyCodeBmp;
        /**
         * 1 marks the Geetest path, 2 an image code ready to show; it stays 0 when doWork reports
         * failure.
         */
        private int successState = 0;
        InitVertifyView(){
            super(AutoRegisterActivity.this,"正在初始化验证码状态");
        }
        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            boolean result = true;
            // Only a return of 1 selects Geetest; any other value falls back to fetching an image
            // code.
            if (geetestLib.preProcess() == 1) {
                successState = 1;
            } else {
                ContentService cs = new ContentService(getApplicationContext());
                vertifyCodeBmp = cs.getCheckCodePhoto();
                if (vertifyCodeBmp != null && !vertifyCodeBmp.isRecycled()) {
                    successState = 2;
                } else {
                    result = false;
                }
            }
            return result;
        }

        @Override
        protected void doSuccess() {
            // The challenge id is read from geetestLib here, after preProcess has run in doWork.
            if (successState == 1) {
                sdkInitData.setCaptcha_id(captcha_id);
                sdkInitData.setChallenge_id(geetestLib.getChallengeId());
                sdkInitData.setContext(AutoRegisterActivity.this);
                openGtDialog(sdkInitData);
            } else if (successState == 2) {
                // The bitmap is checked again because it may have been recycled since doWork; if
                // so, an empty entry is shown and a fresh image is fetched.
                if (vertifyCodeBmp != null && !vertifyCodeBmp.isRecycled()) {
                    showVertifyCodeView(vertifyCodeBmp);
                } else {
                    showVertifyCodeView(null);
                    new MyGetCheckCodePhotoTask(false).execute("");
                }
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            ToastUtil.showToast(AutoRegisterActivity.this, "获取验证方式失败！，请检查自己的网络！");
        }
    }

    private boolean hasLoged = false;
    /**
     * Opens the Geetest dialog and routes its outcome back into the sign-in flow.
     */
    private void openGtDialog(SdkInit init) {

        GtDialog dialog = GtDialog.newInstance(init);
        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void closeGt() {
            }

            @Override
            public void gtResult(boolean success, String result) {
                // The result is JSON; its three geetest_ values become the params of a new
                // doActionTask.
                if (success) {  // 验证成功, 获取到了geetest_challenge，geetest_validate，geetest_seccode， 并开始登录
                    try {
                        JSONObject res_json = new JSONObject(result);
                        Map<String,String> params = new HashMap<String,String>();
                        params.put("geetest_challenge",res_json.getString("geetest_challenge"));
                        params.put("geetest_validate",res_json.getString("geetest_validate"));
                        params.put("geetest_seccode",res_json.getString("geetest_seccode"));
                        new doActionTask(nickName,pwd,email,params).execute("");
                    } catch (Exception e) {
                        new InitVertifyView().execute("");
                    }
                } else { // 验证失败
                    // A failed check starts both a fresh verification set-up and an image-code
                    // fetch.
                    new InitVertifyView().execute("");
                    new MyGetCheckCodePhotoTask(false).execute("");
                }

            }
        });

        dialog.show();
    }
    private void showAutoLoginFailedDialog(){
        // Shown when no verification step can help; the first listener leads to manual
        // registration and the second to manual login, and each finishes this activity.
        mCommonDialog = DialogUtil.createContextDialog(this, R.layout.rv3_fast_register_login_failed_dialog_layout, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
                startActivity(UserRegisterActivity.Instance(getApplicationContext()));
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
                startActivity(UserLoginActivity.Instance(getApplicationContext()));
                finish();
            }
        });
        ((TextView) mCommonDialog.findViewById(R.id.rv3_cancel)).setText("去登录");
        ((TextView) mCommonDialog.findViewById(R.id.rv3_ok)).setText("去注册");
        // Back and outside touches are disabled, so the user must pick one of the two buttons.
        mCommonDialog.setCancelable(false);
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.show();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addNewObserver call in onCreate; the null check covers a destroy before
        // onCreate got that far.
        if(registerHandler != null) {
            MessageCenter.removeObserver(registerHandler);
        }
    }
}
