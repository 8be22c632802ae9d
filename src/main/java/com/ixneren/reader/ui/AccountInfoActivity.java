/*
 * Shows the logged-in account's nickname, email, bound mobile number and stored photo, and lets
 * the user bind a mobile number in two steps. Tapping the send button runs sendMobileNo, which
 * asks ContentService for an SMS code, saves the number in shared preferences when the code was
 * sent, and then hides the button behind a 120-second CoundDown. Tapping the check button runs
 * sendVerifyCode; when the server accepts the code it calls bindMobile, which on success runs
 * RefreshAccountInfoTask to reload the account and update the mobile row. Each network call runs
 * in an AsyncTask's doInBackground, with a progress dialog opened in onPreExecute and closed in
 * onPostExecute. Account data is read again on every onResume.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.util.CommentUtil;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.DataValidityTool;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public class AccountInfoActivity extends BaseActivity{
    private Account account;
    private ScheduledExecutorService executor;
    private View vBindMobileLayout;
    private View vSendCheck;
    private View vSendMobileNo;
    private EditText etMobileNo;
    private EditText etCheckNo;
    private View vBindLayout;
    private View flBindLayout;
    private View ivBind;
    private TextView tvCountDown;//倒数秒数
    private int currTime = 120;// 默认2分钟
    private CoundDown countDown;
    private View vProp;
    private View vTitleBack;
    private AccountInfoOnclickListener clickListener;
    private TextView tvEmail;
    private TextView tvMobile;
    private ScheduledExecutorService schedule;
    private SystemSettingSharedPreferencesUtils sharedPrefsUtils;
    private View vNickName;
    private View vEmail;
    private View vUserPhtot;
    private View vSwitChAccount;
    private View vModifyPwd;
    private ImageView ivUserPhoto;
    private TextView tvNickName;
    private WindowManager windowManager;
    private int height;
    private static final int CLOSE_INPUT = 0;
    private static final int COUNT_DOWN = 1;
    /**
     * Two minutes in milliseconds (2 * 60 * 1000 = 120000). It is passed to CoundDown with a 1000
     * ms interval, so the countdown label ticks about once a second until onFinish restores the
     * send button.
     */
    private static final int COUNT_DOWN_ALLTIME = 2 * 60 * 1000;
    private InputMethodManager inputMM;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
    	height = windowManager.getDefaultDisplay().getHeight();    
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.account_infomation_layout);
        sharedPrefsUtils = new SystemSettingSharedPreferencesUtils(
                getApplicationContext());
        inputMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView must come after setContentView, because findViewById only finds views in the
        // layout that has already been set.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading data here rather than in onCreate means the screen reloads the account each time
        // it returns to the foreground, for example after UserLoginActivity or
        // AccountModifyPwdActivity, which this screen starts.
        initData();
    }
    private void initView() {
    	setTitle("帐号信息");
        ivUserPhoto = (ImageView) findViewById(R.id.iv_account_info_userphoto);
        tvNickName = (TextView) findViewById(R.id.account_info_nickname);

        tvEmail = (TextView) findViewById(R.id.account_info_email);
        tvMobile = (TextView) findViewById(R.id.account_info_mobile);
        etMobileNo = (EditText) findViewById(R.id.et_account_info_mibileno);
        etCheckNo = (EditText) findViewById(R.id.et_account_info_check);
        vSendCheck = findViewById(R.id.btn_account_info_sendcheck);
        vSendMobileNo = findViewById(R.id.btn_account_info_send);
        vBindLayout = findViewById(R.id.v_account_info_bind_layout);
        flBindLayout = findViewById(R.id.fl_account_info_layout);
        vBindMobileLayout = findViewById(R.id.ll_account_info_bind_layout);
        tvCountDown = (TextView) findViewById(R.id.tv_account_info_count_down);// 倒数显示的textview
        vProp = findViewById(R.id.rl_account_info_mobile);// 绑定手机
        ivBind = findViewById(R.id.iv_account_info_bind);// 没有绑定则显示bind图标

        vUserPhtot = findViewById(R.id.rl_accountinfo_userphoto);
        vEmail = findViewById(R.id.rl_account_info_email);
        vNickName = findViewById(R.id.rl_account_info_nickname);
        vSwitChAccount = findViewById(R.id.rl_account_info_switchaccount);
        vModifyPwd = findViewById(R.id.rl_account_info_modify_pwd);

        clickListener = new AccountInfoOnclickListener();

        // 监听事件
        vSendMobileNo.setOnClickListener(clickListener);
        vSendCheck.setOnClickListener(clickListener);
        vBindLayout.setOnClickListener(clickListener);
        vBindMobileLayout.setOnClickListener(clickListener);
        flBindLayout.setOnClickListener(clickListener);
        vProp.setOnClickListener(clickListener);
        vUserPhtot.setOnClickListener(clickListener);
        vEmail.setOnClickListener(clickListener);
        vNickName.setOnClickListener(clickListener);
        vSwitChAccount.setOnClickListener(clickListener);
        vModifyPwd.setOnClickListener(clickListener);
        
        // Any touch on the bind overlay while it is shown hides it and the soft keyboard.
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        vBindLayout.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if(vBindLayout.isShown()){
					vBindLayout.setVisibility(View.GONE);
					inputMM.hideSoftInputFromWindow(vBindLayout.getWindowToken(), 0);
				}
				return false;
			}
		});

    }
    /**
     * Fills the text rows only when the account util reports a login and returns a non-null
     * account. Otherwise the rows keep their current contents, and only the photo step in
     * initAccountData runs.
     */
    private void initData() {
    	initAccountData();
    	if(ReaderApp.getInstance().getAccountUtil().isLogined()){
    		Account account = ReaderApp.getInstance().getAccountUtil().getAccount();
    		if(account != null){
    			tvNickName.setText(account.getNickName());
    			tvEmail.setText(account.getEmail());
    			String bindMobile = ReaderApp.getInstance().getAccountUtil().getAccount().getMobileNo();
    			// The number is passed through CommentUtil before display. An empty result selects
    			// the bind prompt text and the alert icon instead of the mobile icon.
    			bindMobile = CommentUtil.getPhoneNoConver(bindMobile);
    			tvMobile
    			.setText(!"".equals(bindMobile) ? bindMobile
    					: "为了账号安全，请绑定手机");
    			ivBind.setBackgroundResource(!"".equals(bindMobile) ? R.drawable.ic_toplist_mobile
    							: R.drawable.ic_toplist_alert);
    		}
    	}
    }
	/**
	 * Sets the photo only when the account's getHasUserPho flag is 1 and the file at the fixed
	 * path exists and decodes to a bitmap wider than zero. In every other case the ImageView keeps
	 * whatever image it already had.
	 */
	public void initAccountData() {
		account = ReaderApp.getInstance().getAccountUtil().getAccount();
		if (account != null && account.getHasUserPho() == 1) {
			File file = new File(
					"/data/data/com.ixneren.reader/userphoto.png");
			if (file.exists()) {
				Bitmap fileBitmap = BitmapFactory
						.decodeFile("/data/data/com.ixneren.reader/userphoto.png");
				if (fileBitmap != null) {
					if (fileBitmap.getWidth()>0) {
						ivUserPhoto.setImageBitmap(fileBitmap);
					}
				}
			}

		}
	}
    /**
     * One listener is shared by all clickable rows and buttons. It tells them apart by comparing
     * view references, so a view that is not matched in the chain does nothing on click.
     */
    private class AccountInfoOnclickListener implements View.OnClickListener {

        public void onClick(View v) {
            if (v == vTitleBack) {
                finish();
            }else if (v == vSendCheck) {
            	//验证格式正确性
            	if("".equals(etMobileNo.getText().toString())||!DataValidityTool.isMobileNO(etMobileNo.getText().toString())){
					 PromptManager.showToast(getApplicationContext(), "手机号错误", Toast.LENGTH_SHORT);
					 return;
            	}
            	//是否为空
            	if (!"".equals(etCheckNo.getText().toString())) {
            		sendVerifyCode();
            	} else {
            		PromptManager.showToast(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT);
            		return;
            	}
            } else if (v == vSendMobileNo) {//发送验证码
            	String mobileNo = etMobileNo.getText().toString();
				if (!DataValidityTool.isMobileNO(mobileNo)) {
					PromptManager.showToast(
							getApplicationContext(), "请输入手机号",
							Toast.LENGTH_SHORT);
					return;
				}
				if (!"".equals(mobileNo)) {
					sendMobileNo();
				} else {
					PromptManager.showToast(
							getApplicationContext(), "手机号不能为空",
							Toast.LENGTH_SHORT);
				}
            } else if (v == vBindMobileLayout) {//点击绑定内容区
            	// The content area and the mobile row both open the same bind overlay through
            	// propBindMobile.
            	propBindMobile();
            } else if (v == vProp) {//点击未绑定
            	propBindMobile();
            } else if (v == vSwitChAccount) {//点击切换账号
                Intent intent = new Intent(AccountInfoActivity.this,
                        UserLoginActivity.class);
                startActivity(intent);
            } else if (v == vModifyPwd) {//点击修改密码
                Intent intent = new Intent(AccountInfoActivity.this,
                        AccountModifyPwdActivity.class);
                startActivity(intent);
            }
        }

		/**
		 * Does nothing when there is no current account. If a non-empty number is already bound it
		 * only shows a toast. Otherwise it makes the overlay visible and toggles the soft
		 * keyboard; because it is a toggle, a repeated tap while the keyboard is up can hide it
		 * again.
		 */
		private void propBindMobile() {
			Account current = ReaderApp.getInstance().getAccountUtil().getAccount();
			if (current == null) {
				return;
			}
			String bindMobile = current.getMobileNo();
			if (bindMobile != null && !"".equals(bindMobile)) {
				PromptManager
						.showToast(getApplicationContext(), "您已经绑定手机号", Toast.LENGTH_SHORT);
				return;
			} else {
				if (!vBindLayout.isShown()) {
					vBindLayout.setVisibility(View.VISIBLE);
				}
				inputMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

    }

    /**
     * Verifies the code the user typed against the number in the mobile field. The server's answer
     * decides whether bindMobile runs.
     */
    public void sendVerifyCode() {
        new AsyncTask<String, String, Boolean>() {
        	private BaseProgress progressDialog;
            private String errMsg = "";
            private boolean flag = false;
            private ContentService contentService;
            private String regNum; // 用户输入的验证码
            private String needBindMobileCode;// 用户绑定的手机号码

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                needBindMobileCode = etMobileNo.getText().toString();
                if ("".equals(regNum) && DataValidityTool.isMobileNO(needBindMobileCode)) {
					PromptManager.showToast(
							getApplicationContext(), "手机号错误", Toast.LENGTH_SHORT);
					return;
				}
				progressDialog = PromptManager.showProgressDialogMsg(AccountInfoActivity.this, "正在验证..");
				progressDialog.show();
				// Both inputs are read here, on the UI thread, because doInBackground runs on a
				// worker thread and should not touch views.
				regNum = etCheckNo.getText().toString();
				contentService = new ContentService(AccountInfoActivity.this);
            }

            @Override
            protected Boolean doInBackground(String... params) {
            	try {
					flag = contentService.getCheckCode(needBindMobileCode, regNum, AccountInfoActivity.this);
				} catch (ErrorMsgException e) {
					flag = false;
					errMsg = e.getMessage();
				}
    			return flag;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            	super.onPostExecute(result);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// A non-empty error message takes precedence over the result: the toast shows the
				// message and no binding is attempted.
				if(errMsg != null && !"".equals(errMsg)){
					PromptManager.showToast(
							getApplicationContext(), errMsg,
							Toast.LENGTH_SHORT);
					return;
				}
				PromptManager.showToast(getApplicationContext(), result ? "验证成功"
						: "验证失败", Toast.LENGTH_SHORT);
				if(result){
					// The same number and code that were just verified are passed on, so the bind
					// request uses exactly the values the server accepted.
					bindMobile(needBindMobileCode, regNum);
				}
			}
        }.execute("");
    }

	/**
	 * The second step of binding. Parameters are final because the anonymous task reads them from
	 * its background thread.
	 */
	protected void bindMobile(final String needBindMobileCode, final String regNum) {
		new AsyncTask<String, String, Boolean>() {
			private BaseProgress progressDialog;
			private String errMsg = "";

			

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = new BaseProgress(AccountInfoActivity.this,
						R.style.ProgressDialog);
				progressDialog.setMessage("正在绑定...");
				progressDialog.show();
			}

			@Override
			protected Boolean doInBackground(String... params) {
				Boolean flag = false;
				ContentService contentService = new ContentService(
						AccountInfoActivity.this);
				try {
					flag = contentService.bindMobile(needBindMobileCode, regNum,
							AccountInfoActivity.this);
				} catch (ErrorMsgException e) {
					e.printStackTrace();
					// Unlike sendVerifyCode, this task takes the text from getErrorMsg rather than
					// getMessage.
					errMsg = e.getErrorMsg();
					return false;
				}
				return flag;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				if(errMsg != null && !"".equals(errMsg)){
					PromptManager.showToast(getApplicationContext(), errMsg,
							Toast.LENGTH_SHORT);
					return;
				}
				PromptManager.showToast(getApplicationContext(), result ? "绑定成功!"
						: "绑定失败!", Toast.LENGTH_SHORT);
				if (result) {
					// The account is reloaded only after a successful bind, so the mobile row
					// shows the number the server now holds.
					new RefreshAccountInfoTask().execute("");
				}
			}
		}.execute("");
	}

	/**
     * 用户点击下发时
     */
    public void sendMobileNo() {
        // Requests an SMS verification code for the number in the mobile field and starts the
        // resend countdown.
        new AsyncTask<String, String, Boolean>() {
            private String errMsg = "";
            private boolean flag = false;
            private String strMobileNo;
            private BaseProgress progressDialog;
            @Override
            protected void onPreExecute() {
            	strMobileNo = etMobileNo.getText().toString();
                progressDialog = new BaseProgress(AccountInfoActivity.this,
                        R.style.ProgressDialog);
                progressDialog.setMessage("获取验证码...");
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(String... params) {
            	// The number is checked again here. An empty or invalid number skips the request,
            	// leaving flag false, so the user sees the failure toast.
            	if (strMobileNo != null && !"".equals(strMobileNo)&&DataValidityTool.isMobileNO(strMobileNo)) {
            		try {
            			ContentService contentService = new ContentService(AccountInfoActivity.this);
            			try {
            				boolean verifyCodeSent = contentService.getBindMibileVerfyCode(strMobileNo, AccountInfoActivity.this);
            				// 保存手机号，供下面验证时使用
            				if (verifyCodeSent) {
            					// Stored under the key "needBindMobileCode", and only when the
            					// server reports the code as sent.
            					sharedPrefsUtils.saveStr("needBindMobileCode", strMobileNo);
            				}
            				flag = verifyCodeSent;
            			} catch (ErrorMsgException e) {
            				e.printStackTrace();
            				errMsg = e.getErrorMsg();
            				return false;
            			}
            		} catch (Exception e) {
            		}
            	}
				return flag;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if(errMsg != null && !"".equals(errMsg)){
					PromptManager.showToast(AccountInfoActivity.this, errMsg,
							Toast.LENGTH_SHORT);
					return;
				}
                PromptManager.showToast(AccountInfoActivity.this, result ? "获取成功，请查看短信内的验证码！" : "获取失败",
                        Toast.LENGTH_SHORT);
                // The send button is replaced by the countdown whether the result was true or
                // false; only a non-empty error message returns before this point.
                vSendMobileNo.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.VISIBLE);
                // A new timer is created for each send. The send button stays hidden until
                // onFinish, so a second send cannot start while a countdown is running.
                countDown = new CoundDown(COUNT_DOWN_ALLTIME, 1000);
                countDown.start();
            }  
        }.execute("");
    }

    /**
     * 刷新账户信息
     */
    private class RefreshAccountInfoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Reloads the account from the server after a successful bind and updates the mobile row
         * on success.
         */
        private BaseProgress progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new BaseProgress(AccountInfoActivity.this,
                    R.style.ProgressDialog);
            progressDialog.setMessage("正在刷新账号信息...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = null;
            try {
                result = ReaderApp.getInstance().getAccountUtil()
                        .refreshAccountInfo();
            } catch (ErrorMsgException e) {
                e.printStackTrace();
                return false;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // On success the bind overlay and keyboard are closed. The number is then shown as
            // returned, without the CommentUtil step used in initData, and the icon is left
            // unchanged.
            if (result) {
                if (vBindLayout.isShown()) {
                    vBindLayout.setVisibility(View.GONE);
                    inputMM.hideSoftInputFromWindow(vBindLayout.getWindowToken(), 0);
                }
                String bindMobile = ReaderApp.getInstance().getAccountUtil().getAccount().getMobileNo();
                tvMobile
                        .setText(!"".equals(bindMobile) ? bindMobile
                                : "为了账号安全，请绑定手机号");
            }
        }
    }

    /**
     * 倒数秒数计时
     * 
     */
    private class CoundDown extends CountDownTimer {
    	/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} *callbacks.
		 */
        public CoundDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
    	
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time to whole seconds. For example, 119999
            // ms left shows "119".
            tvCountDown.setText(String.valueOf(millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            // When the two minutes are up, the label is hidden and the send button returns so a
            // new code can be requested.
            tvCountDown.setVisibility(View.GONE);
            vSendMobileNo.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Handles only COUNT_DOWN messages whose obj is an Integer count of seconds. Zero restores the
     * send button and hides the label; any other value is shown as text. Other codes, such as
     * CLOSE_INPUT, fall through without any action.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            
            case COUNT_DOWN:
            	int intCount = (Integer) msg.obj;
                if(intCount == 0) {
                    tvCountDown.setVisibility(View.GONE);
                    vSendMobileNo.setVisibility(View.VISIBLE);
                } else {
                    tvCountDown.setText(String.valueOf(intCount));
                }
                break;
            }
        }
    };
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further onTick and onFinish calls, which would otherwise keep
		// updating views after the activity has been destroyed.
		if(countDown != null) {
			countDown.cancel();
			countDown = null;
		}
	}
}
