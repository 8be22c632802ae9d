package com.ixneren.reader.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.FileUtils;

import java.net.URLDecoder;

public class AccountModifyPwdActivity extends BaseActivity {

	private EditText etOldPwd;
	private EditText etNewPwd;
	private EditText etCheckPwd;
	private EditText etCheckCode;
	private View vChagePhoto;
	private ImageView ivPhoto;
	private View vSubmit;
	private ProgressBar pb;

	private String strOldPwd;
	private String strNewPwd;
	private String strCheckCode;

	private boolean isAutoUser;

	/**
	 * Holds the latest code-image load, so a refresh click can cancel one that is still running
	 * before starting another.
	 */
	private MyGetCheckCodePhotoTask getCheckCodeTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_modify_pwd_layout);
		// initView must run first, because initData writes to etOldPwd and the image task touches
		// ivPhoto and pb, which are all looked up there.
		initView();
		initData();
	}

	private void initView() {
		this.setTitle("修改密码");
		etOldPwd = (EditText) findViewById(R.id.et_account_modify_pwd_oldpwd);
		etNewPwd = (EditText) findViewById(R.id.et_account_modifypwd_newpwd);
		etCheckPwd = (EditText) findViewById(R.id.et_account_modifypwd_checkpwd);
		etCheckCode = (EditText) findViewById(R.id.et_account_modifypwd_chackcode);
		vChagePhoto = findViewById(R.id.tv_account_modifypwd_chagephoto);
		ivPhoto = (ImageView) findViewById(R.id.iv_account_modifypwd_photo);
		vSubmit = findViewById(R.id.btn_account_modifypwd);
		pb = (ProgressBar) findViewById(R.id.pb_account_modifypw);
		MyModifyPwdClickListener mpcl = new MyModifyPwdClickListener();
		vChagePhoto.setOnClickListener(mpcl);
		vSubmit.setOnClickListener(mpcl);
	}

	/**
	 * Auto-user names are "ar" plus digits plus the fixed mail suffix: splitting on "ar" must
	 * leave an empty first piece, and the text before the suffix must be numeric. Example: "ar123"
	 * plus the suffix splits to an empty string and "123" plus the suffix, which splits again to
	 * "123", so isAutoUser becomes true. A name with text before "ar" gets the plain hint. A name
	 * without "ar" keeps the layout's hint, and isAutoUser stays false.
	 */
	private void initData() {
		String userName = ReaderApp.getInstance().getAccountUtil().getUserName();
		if (userName.contains("ar")) {
			String[] split = userName.split("ar");
			if ("".equals(split[0])) {
				String strSp1 = split[1];
				if (strSp1.contains("@17k.com")) {
					String[] split2 = strSp1.split("@17k.com");
					if (FileUtils.isNumeric(split2[0])) {
						etOldPwd.setHint("旧密码(第一次修改可不填)");
						isAutoUser = true;
					}
				}
			} else {
				etOldPwd.setHint("旧密码");
				isAutoUser = false;
			}
		}
		getCheckCodeTask = new MyGetCheckCodePhotoTask();
		// The argument is ignored by doInBackground; the image starts loading as soon as the
		// screen opens.
		getCheckCodeTask.execute("");
	}

	private class MyModifyPwdClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == vChagePhoto) {
				if (getCheckCodeTask != null) {
					// Cancelling stops the old task's onPostExecute from running, so a late result
					// cannot overwrite the new load's views.
					if (getCheckCodeTask.getStatus() == Status.RUNNING) {
						getCheckCodeTask.cancel(true);
					}
				}
				getCheckCodeTask = new MyGetCheckCodePhotoTask();
				getCheckCodeTask.execute("");
			} else if (v == vSubmit) {
				// The network and login checks return early, so no field is read when either
				// fails.
				if (!AndroidUtils.isOnline(AccountModifyPwdActivity.this)) {
					PromptManager.showToast(getApplicationContext(), "无网络连接",
							Toast.LENGTH_SHORT);
					return;
				}
				if (!ReaderApp.getInstance().getAccountUtil().isLogined()) {
					PromptManager.showToast(getApplicationContext(),
							"未登录，请先登录账号!", Toast.LENGTH_SHORT);
					return;
				}
				// For auto users the stored auto password is used only when one exists and the
				// old-password field is blank; any typed value takes precedence.
				if (isAutoUser) {
					String pwd = AndroidUtils
							.getAutoUserPwd(AccountModifyPwdActivity.this);
					if (pwd != null
							&& "".equals(etOldPwd.getText().toString().trim())) {
						strOldPwd = pwd;
					} else {
						strOldPwd = etOldPwd.getText().toString().trim();
					}
				} else {
					strOldPwd = etOldPwd.getText().toString().trim();
				}
				// checkUserDatavalidity reads strOldPwd, so it must be assigned above before this
				// call.
				if (checkUserDatavalidity()) {
					strCheckCode = etCheckCode.getText().toString().trim();
					strNewPwd = etNewPwd.getText().toString().trim();
					SubmitModifyPwdInfoTask mptask = new SubmitModifyPwdInfoTask(
							strOldPwd, strNewPwd, strCheckCode);
					mptask.execute("");
				}
			}
		}
	}

	/**
	 * Checks run in order and only the first failure is shown: old password not empty, code not
	 * empty, both new entries at least 6 characters after trimming, then both entries equal as
	 * typed, without trimming. Example: "abcdef " and "abcdef" pass the length test but fail the
	 * equality test.
	 */
	private boolean checkUserDatavalidity() {
		boolean valid = false;
		if ((strOldPwd.equals(""))) {
			PromptManager.showToast(getApplicationContext(), "旧密码不能为空",
					Toast.LENGTH_SHORT);
		} else if (etCheckCode.getText().toString().trim().equals("")) {
			PromptManager.showToast(getApplicationContext(), "验证码不能为空",
					Toast.LENGTH_SHORT);
		} else if (etNewPwd.getText().toString().trim().length() < 6
				|| etCheckPwd.getText().toString().trim().length() < 6) {
			PromptManager.showToast(getApplicationContext(), "密码长度不少于6位",
					Toast.LENGTH_SHORT);
		} else if (!(etNewPwd.getText().toString()
				.equals(etCheckPwd.getText().toString()))) {
			PromptManager.showToast(getApplicationContext(), "密码两次输入不一致",
					Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	private class MyGetCheckCodePhotoTask extends
			AsyncTask<String, String, Boolean> {

		private String errMsg;
		private Bitmap bitMap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ivPhoto.setVisibility(View.GONE);
			pb.setVisibility(View.VISIBLE);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			ContentService cs = new ContentService(
					AccountModifyPwdActivity.this);
			try {
				bitMap = cs.getCheckCodePhoto();
			} catch (ErrorMsgException e) {
				e.printStackTrace();
				errMsg = e.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			ivPhoto.setVisibility(View.VISIBLE);
			// The image is shown when a bitmap arrived or errMsg is the empty string; otherwise a
			// failure toast appears and the placeholder drawable is set as the image view's
			// background.
			if (bitMap != null || "".equals(errMsg)) {
				ivPhoto.setImageBitmap(bitMap);
			} else {
				PromptManager.showToast(getApplicationContext(), "获取验证码失败",
						Toast.LENGTH_SHORT);
				ivPhoto.setBackgroundResource(R.drawable.ic_verification);
			}
		}
	}

	/**
	 * Submits the values captured at click time, so later edits to the fields do not change a
	 * request already in flight.
	 */
	private class SubmitModifyPwdInfoTask extends
			AsyncTask<String, String, Boolean> {

		private String mOldPwd;
		private String mNewPwd;
		private String mCheckCode;
		private String errMsg;

		private BaseProgress pd;

		public SubmitModifyPwdInfoTask(String strOldPwd, String strNewPwd,
				String strCheckCode) {
			this.mOldPwd = strOldPwd;
			this.mNewPwd = strNewPwd;
			this.mCheckCode = strCheckCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(AccountModifyPwdActivity.this);
			pd.setMessage("正在提交...");
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			ContentService cs = new ContentService(
					AccountModifyPwdActivity.this);
			Boolean b = false;
			try {
				b = cs.remoteModifyPwd(mOldPwd, mNewPwd, mCheckCode);
			} catch (ErrorMsgException e) {
				e.printStackTrace();
				errMsg = e.getMessage();
				b = false;
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog is dismissed before either outcome is reported.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			if (result) {
				PromptManager.showToast(getApplicationContext(), "修改成功",
						Toast.LENGTH_SHORT);
				AccountModifyPwdActivity.this.finish();
			} else {
				if (errMsg != null && !"".equals(errMsg)) {
					// The message is URL-decoded before display; a null or empty message is passed
					// to the toast unchanged.
					errMsg = URLDecoder.decode(errMsg);
				}
				// After any failure a new code image is loaded by a task that is not stored in
				// getCheckCodeTask, so a refresh click cannot cancel it.
				PromptManager.showToast(getApplicationContext(), errMsg,
						Toast.LENGTH_SHORT);
				// 更新验证码
				new MyGetCheckCodePhotoTask().execute("");
			}
		}
	}

}
