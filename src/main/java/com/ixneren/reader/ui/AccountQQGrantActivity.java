/*
 * The screen shown after an openid grant. It fills the nickname from the launching intent, asks
 * for an email, and then either logs in with that pair or forwards the openid to
 * AccountQQBindActivity. Login runs as a chain of three tasks. QQLoginAsyncTask sends nickname,
 * email and openid through ContentService, and on error_code "0" hands the returned tokenId to
 * SaveAccountAsyncTask. That task refreshes the global account, and on success SyncShelfTask runs
 * a manual shelf sync and finishes the activity whether the sync succeeds or fails.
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

public class AccountQQGrantActivity extends AnalyticsSupportedActivity implements OnClickListener{

    private TextView txtNickName = null;
    private TextView txtEmail = null;
    private TextView txtBind = null;
    private Button btnLogin = null;

    private SystemSettingSharedPreferencesUtils ssp;
    /**
     * Read once from the "openid" extra in initView and passed unchanged to both the login request
     * and the bind screen; it stays null if the intent lacks that extra.
     */
    private String openid;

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
        // The nickname comes straight from the intent, so the form is usable at once without a
        // network lookup.
        final String niceName = getIntent().getStringExtra("niceName");
        openid = getIntent().getStringExtra("openid");
        // Focus goes to the email field, the only field the user still has to fill in.
        txtEmail.requestFocus();
        txtNickName.setText(niceName);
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
                AccountQQGrantActivity.this.finish();
            }
        });
    }


    @Override
    public void onClick(View v) {

        if(v == btnLogin) {
            // checkValidate only shows toasts and may clear the email, so the test below is what
            // actually blocks the request. For example, email "abc" fails isEmail, checkValidate
            // empties the field, and the test sees "" and returns without starting a task.
            checkValidate();
            if (txtNickName.getText().toString().equals("") || txtEmail.getText().toString().equals("")) {
                return;
            }
            QQLoginAsyncTask asyncLogin = new QQLoginAsyncTask();
            // doWork ignores params and reads the text fields and openid directly.
            asyncLogin.execute("");

        } else if(v == txtBind) {
            // The bind screen receives only the openid, with no nickname or email.
            Intent intent = new Intent(AccountQQGrantActivity.this,AccountQQBindActivity.class);
            intent.putExtra("openid",openid);
            startActivity(intent);
        }
    }

    /**
     * Shows at most one toast per call, checking the nickname first, so an empty nickname hides
     * any email problem until it is filled. An email that fails the format check is cleared, which
     * makes onClick's emptiness test reject it.
     */
    public void checkValidate(){
        if(txtNickName.getText().toString().equals("")){
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        }else if(txtEmail.getText().toString().equals("") || !DataValidityTool.isEmail(txtEmail.getText().toString())){
            txtEmail.setText("");
            Toast.makeText(this, "请输入正确格式的邮箱", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after the account is saved, with its own ShelfSyncManager created per task instance;
     * doCancelTask stops only that manual sync, not the app-wide one.
     */
    private class SyncShelfTask extends DoWorkTask {

        ShelfSyncManager mManualSyncManager = new ShelfSyncManager(AccountQQGrantActivity.this);

        public SyncShelfTask() {
            super(AccountQQGrantActivity.this, "正在同步书架..");
        }

        @Override
        protected void doCancelTask() {
            if (mManualSyncManager.isSyncingShelf()) {
                mManualSyncManager.cancelSyncShelf();
            }
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // The app-wide automatic sync is cancelled first, so it does not run on the shelf
            // alongside the manual sync started below.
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
            AccountQQGrantActivity.this.finish();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // A null or empty message is replaced by a default so the toast always has text.
            if (tipMsg == null || tipMsg.equals("")) {
                tipMsg = "书架同步失败,请稍候再试";
            }
            Toast.makeText(getApplicationContext(), tipMsg, Toast.LENGTH_SHORT).show();
            // The activity also closes on sync failure, because the login itself has already
            // succeeded at this point.
            AccountQQGrantActivity.this.finish();
        }
    }

    public class QQLoginAsyncTask extends DoWorkTask {

        HashMap<String, String> map;

        public QQLoginAsyncTask() {
            super(AccountQQGrantActivity.this, "正在登录...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                ContentService contentService = new ContentService(AccountQQGrantActivity.this);
                // The last two arguments are sent as empty strings.
                map = contentService.QQLogin(
                        txtNickName.getText().toString(),
                        txtEmail.getText().toString(),
                        openid,
                        "",
                        "");
                if (map != null) {
                    // "0".equals(...) tolerates a missing error_code entry, which counts as
                    // failure.
                    if ("0".equals(map.get("error_code"))) {
                        SaveAccountAsyncTask saveAsyncTask = new SaveAccountAsyncTask();
                        // Saving the token is a separate AsyncTask, and doWork returns true as
                        // soon as it is started. That is why doSuccess is empty: the user-visible
                        // result comes from SaveAccountAsyncTask.onPostExecute.
                        saveAsyncTask.execute(map.get("tokenId"));
                        return true;
                    }
                    // Reached on a non-zero error_code. When map is null, doWork returns false
                    // without setting mErrMsg.
                    mErrMsg = "登录失败,请稍候再试";
                }
            } catch (ErrorMsgException e) {
                mErrMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void doSuccess() {

        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(AccountQQGrantActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存登录token的异步类
     */
    public class SaveAccountAsyncTask extends AsyncTask<String, String, Boolean> {

        /**
         * Stays null when refreshAccountInfo returns false without throwing, so the failure toast
         * then has no message text.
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
                Toast.makeText(AccountQQGrantActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // The shelf sync is chained only after a successful refresh; on failure the
                // activity stays open.
                new SyncShelfTask().execute("");
            } else {
                Toast.makeText(AccountQQGrantActivity.this, strErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
