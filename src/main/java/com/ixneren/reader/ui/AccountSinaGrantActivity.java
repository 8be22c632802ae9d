/*
 * The screen shown after a grant that supplies an openid and access token. On creation it fetches
 * the nickname over the network, then lets the user log in with nickname plus email, or open
 * AccountSinaBindActivity with both credentials. Login runs as a chain. SinaLoginAsyncTask sends
 * nickname, email, openid and token, and on error_code "0" hands tokenId to SinaLoginToAsyncTask.
 * That task refreshes the global account and copies its email into the user name, and on success
 * SyncShelfTask syncs the shelf and finishes the activity. openid and accessToken are read once in
 * initView and shared by every task and by the bind intent.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.util.DataValidityTool;
import com.ixneren.readerapi.content.ShelfSyncManager;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;

import java.util.HashMap;

public class AccountSinaGrantActivity extends AnalyticsSupportedActivity implements OnClickListener{

    private TextView txtNickName = null;
    private TextView txtEmail = null;
    private TextView txtBind = null;
    private Button btnLogin = null;

    private SystemSettingSharedPreferencesUtils ssp;
    private String openid;
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_grant_login);
        ssp = new SystemSettingSharedPreferencesUtils(this);
        initView();
        setListeners();

    }

    private void initView() {
        setTitle("授权成功");
        btnLogin = (Button) findViewById(R.id.btn_login);
        txtNickName = (TextView) findViewById(R.id.txt_nick_name);
        txtEmail = (TextView) findViewById(R.id.txt_user_email);
        txtBind = (TextView) findViewById(R.id.txt_bind);
        openid = getIntent().getStringExtra("openid");
        // This screen reads the lowercase key "accesstoken" but writes "accessToken" when starting
        // the bind screen.
        accessToken = getIntent().getStringExtra("accesstoken");

        // The nickname lookup starts before setListeners runs. Until it succeeds the nickname
        // field is empty, so a login tap in that window is rejected by the emptiness check.
        SinaUserInfoAsyncTask asyncTask = new SinaUserInfoAsyncTask();
        asyncTask.execute("");
    }

    private void setTitle(String title) {
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(title);
    }


    private void setListeners() {
        btnLogin.setOnClickListener(this);
        txtBind.setOnClickListener(this);

        findViewById(R.id.title_left_imagebutton).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AccountSinaGrantActivity.this.finish();
            }
        });
    }


    @Override
    public void onClick(View v) {

        if(v == btnLogin) {
            // checkValidate only warns and may clear the email; the test below is what stops the
            // request. For example, email "a@" fails isEmail, is cleared to "", and the method
            // returns.
            checkValidate();
            if (txtNickName.getText().toString().equals("") || txtEmail.getText().toString().equals("")) {
                return;
            }
            SinaLoginAsyncTask asyncLogin = new SinaLoginAsyncTask();
            asyncLogin.execute("");

        } else if(v == txtBind) {
            // Both credentials are forwarded so the bind screen can send them with the user name
            // and password.
            Intent intent = new Intent(AccountSinaGrantActivity.this, AccountSinaBindActivity.class);
            intent.putExtra("openid",openid);
            intent.putExtra("accessToken",accessToken);
            startActivity(intent);
        }
    }

    /**
     * At most one toast per call, nickname first. An email that is empty or fails isEmail is
     * cleared, which turns a format error into the emptiness failure onClick tests for.
     */
    public void checkValidate(){
        if(txtNickName.getText().toString().equals("")){
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        }else if(txtEmail.getText().toString().equals("") || !DataValidityTool.isEmail(txtEmail.getText().toString())){
            txtEmail.setText("");
            Toast.makeText(this, "请输入正确格式的邮箱", Toast.LENGTH_SHORT).show();
        }
    }

    private class SyncShelfTask extends DoWorkTask {

        /**
         * Created per task instance; doCancelTask stops only this manual sync.
         */
        ShelfSyncManager mManualSyncManager = new ShelfSyncManager(AccountSinaGrantActivity.this);

        public SyncShelfTask() {
            super(AccountSinaGrantActivity.this, "正在同步书架..");
        }

        @Override
        protected void doCancelTask() {
            if (mManualSyncManager.isSyncingShelf()) {
                mManualSyncManager.cancelSyncShelf();
            }
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {

            // The app-wide automatic sync is cancelled so it does not run alongside the manual
            // sync.
            if (GlobalApp.getInstance().getShelfAutoSyncManager().isSyncingShelf()) {
                GlobalApp.getInstance().getShelfAutoSyncManager().cancelSyncShelf();
            }

            if (mManualSyncManager.isSyncingShelf()) {
                mManualSyncManager.cancelSyncShelf();
            }

            // Returns true once doSyncShelf returns; an ErrorMsgException from it propagates out
            // of doWork.
            mManualSyncManager.doSyncShelf(false);
            return true;
        }

        @Override
        protected void doSuccess() {
            Toast.makeText(getApplicationContext(), "书架同步成功", Toast.LENGTH_SHORT).show();
            AccountSinaGrantActivity.this.finish();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // A null or empty message falls back to the default text.
            if (tipMsg == null || tipMsg.equals("")) {
                tipMsg = "书架同步失败,请稍候再试";
            }
            Toast.makeText(getApplicationContext(), tipMsg, Toast.LENGTH_SHORT).show();
            // The activity closes after a failed sync too, because login has already succeeded.
            AccountSinaGrantActivity.this.finish();
        }
    }
    public class SinaLoginAsyncTask extends DoWorkTask {

        HashMap<String, String> map;

        public SinaLoginAsyncTask() {
            super(AccountSinaGrantActivity.this, "正在登录...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // There is no try/catch here, so an ErrorMsgException from SinaLogin leaves doWork
            // instead of setting mErrMsg.
            boolean ret = false;
            ContentService contentService = new ContentService(AccountSinaGrantActivity.this);
            map = contentService.SinaLogin(
                    txtNickName.getText().toString(),
                    txtEmail.getText().toString(),
                    openid,
                    accessToken);
            if (map != null) {
                // The error_code value is dereferenced directly, and only "0" leads to the token
                // save.
                if (map.get("error_code").equals("0")) {
                    SinaLoginToAsyncTask saveAsyncTask = new SinaLoginToAsyncTask();
                    saveAsyncTask.execute(map.get("tokenId"));
                    // ret turns true as soon as the save task is started, so doSuccess is empty;
                    // the outcome is reported by SinaLoginToAsyncTask.onPostExecute.
                    ret = true;
                }
            }
            return ret;
        }

        @Override
        protected void doSuccess() {

        }

        @Override
        protected void doFailed(String tipMsg) {
            // A null or empty message is replaced by the default login-failure text.
            if (tipMsg == null || tipMsg.equals("")) {
                tipMsg = "登录失败,请稍候再试";
            }
            Toast.makeText(AccountSinaGrantActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public class SinaUserInfoAsyncTask extends DoWorkTask {

        /**
         * Starts as "" and is overwritten by the lookup result.
         */
        String niceName = "";
        public SinaUserInfoAsyncTask() {
            super(AccountSinaGrantActivity.this, "正在加载信息...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {

            ContentService contentService = new ContentService(AccountSinaGrantActivity.this);
            // Uses the token and openid read in initView, which runs before this task starts.
            niceName = contentService.SinaUserInfo(accessToken,openid);
            // An empty name counts as failure. doFailed does nothing, so the nickname field stays
            // empty and the user must type one before logging in.
            return !niceName.equals("");
        }

        @Override
        protected void doSuccess() {

            txtNickName.setText(niceName);
            // Focus moves to the email field once the nickname has been filled in for the user.
            txtEmail.requestFocus();
        }

        @Override
        protected void doFailed(String tipMsg) {

        }
    }

    /**
     * 保存登录token的异步类
     */
    public class SinaLoginToAsyncTask extends AsyncTask<String, String, Boolean> {

        /**
         * Remains null if refreshAccountInfo returns false without throwing.
         */
        String strErrorMsg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... par) {
            try {
                // par[0] is the tokenId from the login response; it is null if the response map
                // had no "tokenId" entry.
                boolean isRefreshRet = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo(par[0]);
                if (isRefreshRet) {
                    // The account's user name is overwritten with its email.
                    GlobalApp.getInstance().getAccountUtil().getAccount()
                            .setUserName(GlobalApp.getInstance().getAccountUtil().getAccount().getEmail());
                    return isRefreshRet;
                }
            } catch (ErrorMsgException e) {
                strErrorMsg = e.getLocalizedMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Toast.makeText(AccountSinaGrantActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // The shelf sync is chained only after a successful refresh; on failure the
                // activity stays open.
                new SyncShelfTask().execute("");
            } else {
                Toast.makeText(AccountSinaGrantActivity.this, strErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
