/*
 * Registers the signed-in user as an author. The form collects pen name, QQ, mobile, address,
 * postcode and real name, but the right-hand button requires only the first two to be non-empty.
 * It then runs CreateAuthorFromWapAsyncTask, which sends all six fields plus the stored token id
 * through the app's account utility on a background thread. On success the cached Account is
 * marked as an author and saved, and FrameActivity is opened on the writing tab with the screens
 * above it cleared. CreateAuthorAsyncTask follows the same success path but sends only name and QQ
 * through createAuthor.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.exception.ErrorMsgException;

/**
 * 注册的activity
 * 
 * @ClassName: WriteRegActivity
 */
public class WriteRegActivity extends BaseActivity {

    /**
     * The two required fields; btn_right_click refuses to continue while either is empty.
     */
    private TextView authorName = null;
    private TextView authorQQ = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.write_register);

        initView();
    }
    /**
     * Filled by a task after a successful registration so the cached account can be flagged and
     * saved.
     */
    private Account account;
    private void initView() {
        setRightButton("完成");
        setTitle("成为作者");
        authorName = (TextView) findViewById(R.id.txt_authorname);
        authorQQ = (TextView) findViewById(R.id.txt_authorqq);
        
        // The four extra fields are optional; blank ones are sent as empty strings.
        etMobile = (EditText) findViewById(R.id.et_registerauthor_mobile);
        etAddress = (EditText) findViewById(R.id.et_registerauthor_address);
        etPostCode = (EditText) findViewById(R.id.et_registerauthor_postcode);
        etRealName = (EditText) findViewById(R.id.et_registerauthor_realname);
    }
    
    

    private EditText etMobile;
    private EditText etAddress;
    private EditText etPostCode;
    private EditText etRealName;
    @Override
    public void btn_right_click() {
        // Only exact empty strings are rejected; mobile, address, postcode and real name may all
        // be blank.
        if (authorName.getText().toString().equals("") || authorQQ.getText().toString().equals("")) {
            Toast.makeText(this, "请填写信息！", Toast.LENGTH_SHORT).show();
        } else {
            new CreateAuthorFromWapAsyncTask(authorName.getText().toString(), authorQQ.getText().toString(), 
                    etMobile.getText().toString(), etAddress.getText().toString(), etPostCode.getText().toString(),
                    etRealName.getText().toString(), this).execute("");

        }
    }

    public class CreateAuthorAsyncTask extends AsyncTask<String, String, Boolean> {
        private String errorMsg;
        /**
         * Built in the constructor from the passed context and shown in onPreExecute, so it exists
         * before execute runs.
         */
        BaseProgress pd = null;
        private String authorName, authorQQ;

        private Context mContext;

        public CreateAuthorAsyncTask(String authorName, String authorQQ, Context context) {
            this.authorName = authorName;
            this.authorQQ = authorQQ;
            pd = new BaseProgress(context, R.style.ProgressDialog);
            pd.setMessage("正在注册,请稍后...");
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            pd.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The stored token id is read on the background thread and passed along with the two
            // fields.
            String token = ReaderApp.getInstance().getAccountUtil().getTokenId();
            try {
                return ReaderApp.getInstance().getAccountUtil().createAuthor(authorName, authorQQ, token);
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
            }
            // A false result comes either from the service itself or from a thrown
            // ErrorMsgException, and errorMsg is set only in the second case.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissal errors are swallowed so the result handling below still runs; pd is nulled
            // so a later dismissal is skipped.
            try {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                };
            } catch (Exception e) {}
            if (result) {
                // The author flag is stored as the string "true" and persisted with saveAccount;
                // when no account is cached this step is skipped but navigation still happens.
                WriteRegActivity.this.account = ReaderApp.getInstance().getAccountUtil().getAccount();
                if (account != null) {
                    account.setIsAuthor("true");
                    ReaderApp.getInstance().getAccountUtil().saveAccount();
                }
                
                Toast.makeText(mContext, "注册成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(WriteRegActivity.this, FrameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Carries WriteActivity's simple class name under tab_activity_id for
                // FrameActivity to read.
                intent.putExtra("tab_activity_id", WriteActivity.class.getSimpleName());
                WriteRegActivity.this.startActivity(intent);

            } else {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Same flow as CreateAuthorAsyncTask, but it also sends mobile, address, postcode and real
     * name through createAuthorFromWap.
     */
    private class CreateAuthorFromWapAsyncTask extends AsyncTask<String, String, Boolean> {
        
        private String mAuthorName;
        private String mAuthorQQ;
        private String mAddress;
        private String mMobile;
        private String mPostCode;
        private String mRealName;
        
        private Context mContext;
        private BaseProgress pd;
        private String errorMsg;
        
        /**
         * The parameter order is mobile, address, postcode and real name, matching the call in
         * btn_right_click; swapping arguments there would silently send fields under the wrong
         * names.
         */
        public CreateAuthorFromWapAsyncTask(String authorName, String authorQQ, 
                String etMobile, String etAddress, String etPostCode, String etRealName, Context context) {
            mAuthorName = authorName;
            mAuthorQQ = authorQQ;
            mContext = context;
            mAddress = etAddress;
            mMobile = etMobile;
            mPostCode = etPostCode;
            mRealName = etRealName;
            
            pd = new BaseProgress(mContext,R.style.ProgressDialog);
            pd.setMessage("正在注册，请稍候");
        }
        @Override
        protected void onPreExecute() {
            pd.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String tokenId = ReaderApp.getInstance().getAccountUtil().getTokenId();
            
            try {
                // The fields go to createAuthorFromWap in the order mobile, address, postcode,
                // real name, followed by the token id.
                return ReaderApp.getInstance().getAccountUtil().createAuthorFromWap(mAuthorName, mAuthorQQ, 
                        mMobile,mAddress,mPostCode,mRealName,tokenId);
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            
            try {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                };
            } catch (Exception e) {
                // Unlike the other task, dismissal errors are printed, but they still do not stop
                // the result handling.
                e.printStackTrace();
            }
            if (result) {
                WriteRegActivity.this.account = ReaderApp.getInstance().getAccountUtil().getAccount();
                if (account != null) {
                    account.setIsAuthor("true");
                    ReaderApp.getInstance().getAccountUtil().saveAccount();
                }
                Toast.makeText(mContext, "注册成功！",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(WriteRegActivity.this, FrameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("tab_activity_id", WriteActivity.class.getSimpleName());
                WriteRegActivity.this.startActivity(intent);

            }
            else{
                // Shows the exception's message for the long duration.
                PromptManager.showToast(mContext, errorMsg, Toast.LENGTH_LONG);
            }
            
        }
        
        
    }

}
