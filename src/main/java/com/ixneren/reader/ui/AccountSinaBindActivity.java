/*
 * A form that binds an existing account, entered as user name and password, to the openid and
 * access token received from the launching intent. The only checks before the request are that
 * neither field is empty. bind() makes the server call, and a non-null token id starts
 * SaveAccountAsyncTask. After a successful refresh, SyncShelfTask syncs the shelf and closes the
 * screen. openid and bind() are protected, so a subclass can reuse the whole flow with a different
 * server call.
 */
package com.ixneren.reader.ui;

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
import com.ixneren.readerapi.content.ShelfSyncManager;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;

public class AccountSinaBindActivity extends AnalyticsSupportedActivity implements OnClickListener{

    private TextView txtUserName = null;
    private TextView txtPassWord = null;
    private Button btnLogin = null;

    private SystemSettingSharedPreferencesUtils ssp;
    /**
     * Protected so that a subclass overriding bind can read it.
     */
    protected String openid;
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bind_login);
        ssp = new SystemSettingSharedPreferencesUtils(this);
        initView();
        setListeners();

    }

    private void initView() {
        setTitle("绑定17K账号");
        btnLogin = (Button) findViewById(R.id.btn_login);
        txtUserName = (TextView) findViewById(R.id.txt_user_name);
        txtPassWord = (TextView) findViewById(R.id.txt_user_pwd);
        openid = getIntent().getStringExtra("openid");
        // The extra key is "accessToken", which is the key AccountSinaGrantActivity writes when it
        // starts this screen.
        accessToken = getIntent().getStringExtra("accessToken");
    }

    private void setTitle(String title) {
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(title);
    }


    private void setListeners() {
        btnLogin.setOnClickListener(this);

        findViewById(R.id.title_left_imagebutton).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AccountSinaBindActivity.this.finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v == btnLogin) {
            checkValidate();
            // checkValidate only shows toasts; this emptiness test is what stops the request.
            if (txtUserName.getText().toString().equals("")
                    || txtPassWord.getText().toString().equals("")) {
                return;
            }
            SinaBindAsyncTask asyncLogin = new SinaBindAsyncTask();
            // doWork ignores params and reads the text fields directly.
            asyncLogin.execute("");

        }
    }

    /**
     * Checks emptiness only; there is no format check on the user name. At most one toast is shown
     * per call, and the user name is checked first.
     */
    public void checkValidate(){
        if(txtUserName.getText().toString().equals("")){
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        }else if(txtPassWord.getText().toString().equals("")){
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private class SyncShelfTask extends DoWorkTask {

        /**
         * Created per task instance; doCancelTask stops only this manual sync.
         */
        ShelfSyncManager mManualSyncManager = new ShelfSyncManager(AccountSinaBindActivity.this);

        public SyncShelfTask() {
            super(AccountSinaBindActivity.this, "正在同步书架..");
        }

        @Override
        protected void doCancelTask() {
            if (mManualSyncManager.isSyncingShelf()) {
                mManualSyncManager.cancelSyncShelf();
            }
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {

            // The app-wide automatic sync is cancelled so it does not overlap with the manual sync
            // below.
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
            AccountSinaBindActivity.this.finish();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // A null or empty message falls back to the default text.
            if (tipMsg == null || tipMsg.equals("")) {
                tipMsg = "书架同步失败,请稍候再试";
            }
            Toast.makeText(getApplicationContext(), tipMsg, Toast.LENGTH_SHORT).show();
            // The screen closes after a failed sync too, because the bind has already succeeded by
            // then.
            AccountSinaBindActivity.this.finish();
        }
    }

    /** The server call of the bind; AccountQQBindActivity binds a QQ openid instead. */
    protected String bind(ContentService contentService, String userName, String passWord)
            throws ErrorMsgException {
        // openid and accessToken are passed as read from the intent, null included.
        return contentService.SinaBind(userName, passWord, openid, accessToken);
    }

    public class SinaBindAsyncTask extends DoWorkTask {

        String tokenid =null;
        public SinaBindAsyncTask() {
            super(AccountSinaBindActivity.this, "正在绑定17K账号...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                ContentService contentService = new ContentService(AccountSinaBindActivity.this);
                // bind is called through the overridable method, so a subclass changes the server
                // call without touching this task.
                tokenid = bind(contentService,
                        txtUserName.getText().toString(),
                        txtPassWord.getText().toString());
                // Any non-null result, even an empty string, counts as success. A null result
                // returns false without setting mErrMsg.
                if (tokenid != null) {
                    SaveAccountAsyncTask saveAsyncTask = new SaveAccountAsyncTask();
                    // doWork returns true as soon as the save task is started, so doSuccess has
                    // nothing to do; the bind outcome is reported by
                    // SaveAccountAsyncTask.onPostExecute.
                    saveAsyncTask.execute(tokenid);
                    return true;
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
            Toast.makeText(AccountSinaBindActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存登录token的异步类
     */
    public class SaveAccountAsyncTask extends AsyncTask<String, String, Boolean> {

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
                // par[0] is the token id returned by bind.
                boolean isRefreshRet = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo(par[0]);
                if (isRefreshRet) {
                    // The account's user name is replaced with its email.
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
                Toast.makeText(AccountSinaBindActivity.this, "账号绑定成功!", Toast.LENGTH_SHORT).show();
                // The shelf sync starts only after a successful refresh; on failure the form stays
                // open so the user can retry.
                new SyncShelfTask().execute("");
            } else {
                Toast.makeText(AccountSinaBindActivity.this, strErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
