/*
 * Binds a mobile number in two steps that reuse one input field. In the first step, the number is
 * checked with DataValidityTool and SendMobileNoTask requests an SMS code. On success,
 * isGetMoibleState turns false and initState relabels the field for the code. The next press runs
 * bindMobileTask with the stored number and the typed code. The ok button and the keyboard
 * done/enter action share the same logic, and both binding outcomes are broadcast through
 * MessageCenter before the screen finishes.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.util.DataValidityTool;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;

public class UserBindMobileActivity extends AnalyticsSupportedActivity {
	private EditText txtInput;
	private TextView txtOk;
	private String mBindMobileNo;
	/**
	 * True during the number step. Only SendMobileNoTask.doSuccess sets it false, and nothing sets
	 * it back.
	 */
	private boolean isGetMoibleState = true;

	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, UserBindMobileActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bind_mobile_act);
		txtInput = (EditText) findViewById(R.id.txt_user_name);
		txtOk = (TextView) findViewById(R.id.btn_ok);
		txtOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isGetMoibleState) {
					String strMobileNo = txtInput.getText().toString().trim();
					if (strMobileNo == null || "".equals(strMobileNo) || !DataValidityTool.isMobileNO(strMobileNo)) {
						Toast.makeText(UserBindMobileActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
						return;
					}
					new SendMobileNoTask(strMobileNo).execute("");
				} else {
					// The code is not checked locally; the stored number is sent with the trimmed
					// field text.
					new bindMobileTask(mBindMobileNo, txtInput.getText().toString().trim()).execute("");
				}
			}
		});
		txtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Enter produces down and up events; up events are consumed without acting, so
					// one press sends one request.
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					if (isGetMoibleState) {
						String strMobileNo = txtInput.getText().toString().trim();
						if (strMobileNo == null || "".equals(strMobileNo) || !DataValidityTool.isMobileNO(strMobileNo)) {
							Toast.makeText(UserBindMobileActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
							return false;
						}
						new SendMobileNoTask(strMobileNo).execute("");
					} else {
						new bindMobileTask(mBindMobileNo, txtInput.getText().toString().trim()).execute("");
					}
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initState();
	}

	/**
	 * The field is cleared on each switch so the number is not left in place as the code.
	 */
	private void initState() {
		if (isGetMoibleState) {
			mBindMobileNo = null;
			txtInput.setText("");
			txtInput.setHint("请输入手机号，获取短信验证码");
			txtOk.setText("下一步");
		} else {
			txtInput.setText("");
			txtInput.setHint("请于两分钟内提交短信验证码");
			txtOk.setText("确定");
		}
	}

	class SendMobileNoTask extends DoWorkTask {
		private String strMobileNo;

		public SendMobileNoTask(String strMobileNo) {
			super(UserBindMobileActivity.this, "获取验证码...");
			this.strMobileNo = strMobileNo;
		}


		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			return (new ContentService(getApplicationContext())).getBindMibileVerfyCode(strMobileNo, UserBindMobileActivity.this);
		}

		@Override
		protected void doSuccess() {
			// The number is kept here because the field will hold the code, and binding must use
			// the number that received it.
			mBindMobileNo = strMobileNo;
			isGetMoibleState = false;
			initState();
		}

		@Override
		protected void doFailed(String tipMsg) {
			// A null or empty message falls back to a default text.
			Toast.makeText(UserBindMobileActivity.this, 
					(tipMsg == null || tipMsg.equalsIgnoreCase("")) ? "获取失败" : tipMsg, 
							Toast.LENGTH_SHORT).show();
		}

	}

	class bindMobileTask extends DoWorkTask {
		private String needBindMobileCode;
		private String regNum;

		public bindMobileTask(String needBindMobileCode, String regNum) {
			super(UserBindMobileActivity.this, "正在绑定...");
			this.needBindMobileCode = needBindMobileCode;
			this.regNum = regNum;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			boolean b = (new ContentService(getApplicationContext())).bindMobile(needBindMobileCode, regNum, UserBindMobileActivity.this);
			// Account info is refreshed whether or not binding succeeded, before the result is
			// returned.
			GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
			return b;
		}

		@Override
		protected void doSuccess() {
			// Success broadcasts 4117; failure broadcasts 4118 with tipMsg in obj. Both close the
			// screen, so listeners learn the outcome only from MessageCenter.
			MessageCenter.broadcast(Message.obtain(null, 4117));
			finish();
		}

		@Override
		protected void doFailed(String tipMsg) {
			Message msg = Message.obtain(null, 4118);
			msg.obj = tipMsg;
			MessageCenter.broadcast(msg);
			finish();
		}
	}
}
