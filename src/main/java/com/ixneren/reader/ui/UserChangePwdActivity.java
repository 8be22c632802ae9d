/*
 * Lets a logged-in user change their password. Submitting takes the old password, the new password
 * and a verification code from an image fetched from the server. onCreate wires the buttons and
 * the no-network and load-failed views, and calls initData before the two tip views are looked up.
 * initData decides from the account name whether the old password may be left blank. The submit
 * click checks connectivity and login, picks the old password, runs checkUserDatavalidity, then
 * starts SubmitModifyPwdInfoTask. Every submit failure and every refresh of the no-network view
 * fetches a new image through MyGetCheckCodePhotoTask.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.ixneren.readerapi.utils.FileUtils;
import com.ixneren.readerapi.util.LogUtil;

import java.net.URLDecoder;

public class UserChangePwdActivity extends AnalyticsSupportedActivity {
	private TextView txtNowPwd;
	private TextView txtUserPwd;
	private TextView txtUserPwdConfirm;
	private TextView txtVertifyCode;
	private TextView txtStatus;
	private ImageView  verCodeImage;
	/**
	 * Set only by initData. When true, the old password field may be left blank and a stored
	 * password is sent in its place.
	 */
	private boolean isAutoUser;
	private View vRoot;
	private LoadNetDataFailedView mLoadDataFailedView;
	private NoNetWorkTipView mNoNetTipView;

	/**
	 * Builds a plain launch intent with no extras, since the screen reads everything it needs from
	 * the account and the server.
	 */
	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, UserChangePwdActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_modify_pwd_act);
		vRoot = findViewById(R.id.v_root);
		txtStatus = (TextView) findViewById(R.id.view_status);
		txtNowPwd = (TextView) findViewById(R.id.txt_user_now_pwd);
		txtUserPwd = (TextView) findViewById(R.id.txt_user_pwd);
		txtVertifyCode = (TextView) findViewById(R.id.txt_input_vertify_code);
		verCodeImage = (ImageView)findViewById(R.id.pic_vetify_code);
		txtUserPwdConfirm = (TextView) findViewById(R.id.txt_user_pwd_confirm);

		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btn_modify_pwd).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When offline, the form is hidden and only the no-network tip is shown; its
				// refresh callback restores the form once a connection exists.
				if (!AndroidUtils.isOnline(UserChangePwdActivity.this)) {
					vRoot.setVisibility(View.GONE);
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.VISIBLE);
					return;
				}
				String strOldPwd;
				if (!(GlobalApp.getInstance().getAccountUtil().isLogined())) {
					Toast.makeText(UserChangePwdActivity.this, "用户没有登录", Toast.LENGTH_SHORT).show();
					return;
				}

				// For these accounts, a blank old-password field is replaced by the password
				// stored for the automatic user. Text the user types always wins, and so does a
				// null stored password.
				if (isAutoUser) {// 老用户手机登入后用户名含有ar手机号 密码为17k已经登入的用户密码

					String pwd = AndroidUtils.getAutoUserPwd(UserChangePwdActivity.this);
					if (pwd != null && "".equals(txtNowPwd.getText().toString().trim())) {

						strOldPwd = pwd;
					} else
						strOldPwd = txtNowPwd.getText().toString().trim();
				} else {
					strOldPwd = txtNowPwd.getText().toString().trim();
				}

				// Validation runs after the old password is chosen, so a rejected form starts no
				// network task.
				Boolean bValue = checkUserDatavalidity();
				if (bValue) {
					String strCheckCode = txtVertifyCode.getText().toString().trim();
					String strNewPwd = txtUserPwd.getText().toString().trim();
					new SubmitModifyPwdInfoTask(strOldPwd, strNewPwd, strCheckCode).execute("");
				}
			}
		});

		findViewById(R.id.btn_change_vertify_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				new MyGetCheckCodePhotoTask(false).execute("");
			}
		});
		// Runs before mLoadDataFailedView and mNoNetTipView are assigned, so nothing in initData
		// may touch those two views.
		initData();

		mLoadDataFailedView=(LoadNetDataFailedView)findViewById(R.id.v_load_failed_tipview);	
		mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
			
			@Override
			public void setTilte(String title) {
				TextView txtTitle=(TextView)findViewById(R.id.txt_title);
				txtTitle.setText(title);
			}

			@Override
			public void gotoBookStore() {
				startActivity(new Intent(UserChangePwdActivity.this, WebBookStoreActivity.class));
				
			}
		});
		mNoNetTipView=(NoNetWorkTipView)findViewById(R.id.v_nonetwork_tipview);
		mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {
			
			@Override
			public void doRefresh() {
				
				// Whatever the connection state, a new verification image is requested after the
				// views are switched; a failed fetch while offline shows no toast.
				if(AndroidUtils.isOnline(getApplicationContext())){					
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.GONE);
					vRoot.setVisibility(View.VISIBLE);
				
				}else{
					vRoot.setVisibility(View.GONE);
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.VISIBLE);
				}
				
				new MyGetCheckCodePhotoTask(true).execute("");
			}
		});
	  // The first-screen state mirrors the refresh logic: online shows the form and loads an
	  // image, offline shows only the no-network tip.
	  if (AndroidUtils.isOnline(UserChangePwdActivity.this)){
		mLoadDataFailedView.setVisibility(View.GONE);
		mNoNetTipView.setVisibility(View.GONE);
		vRoot.setVisibility(View.VISIBLE);
		new MyGetCheckCodePhotoTask(true).execute("");
	  }else{
		vRoot.setVisibility(View.GONE);
		mLoadDataFailedView.setVisibility(View.GONE);		
		mNoNetTipView.setVisibility(View.VISIBLE);		
	   }
	}

	/**
	 * Classifies the logged-in name and sets the old-password hint. For example, "ar123" followed
	 * by the fixed mail suffix splits on "ar" into "" and "123…", then on the suffix into "123",
	 * which is numeric. isAutoUser becomes true and the hint says the old password is optional on
	 * the first change. A name with "ar" that does not start with it gets the plain hint and
	 * isAutoUser false. A name without "ar" leaves both the hint and the flag untouched.
	 */
	private void initData() {
		String strName = GlobalApp.getInstance().getAccountUtil().getUserName();
		if (strName != null && strName.contains("ar")) {
			String[] ss1 = strName.split("ar");
			if ("".equals(ss1[0])) {// 说明是老用户且有密码

				String strSp1 = ss1[1];// ss1[1]字符串中含有手机号
				if (strSp1.contains("@17k.com")) {
					String ss2[] = strSp1.split("@17k.com");
					boolean  bValue= FileUtils.isNumeric(ss2[0]);
					if (bValue) {//手机号是数字并且以@17k.com结束这样才是老手机用户
						txtNowPwd.setHint("旧密码(第一次修改可不填)");
						isAutoUser = true;
					}
				}
			} else {
				txtNowPwd.setHint("旧密码");
				isAutoUser = false;
			}
			
		}
		new MyGetCheckCodePhotoTask(false).execute("");
		//初始化页面的时候获取验证码
	}

	/**
	 * Loads the verification image in the background and shows it on success. The boolean is
	 * passed straight to DoWorkTask.
	 */
	private class MyGetCheckCodePhotoTask extends DoWorkTask {
		private Bitmap retBmp;
		public MyGetCheckCodePhotoTask(boolean isRefresh) {
			super(UserChangePwdActivity.this, "正在获取验证码..",isRefresh);
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			ContentService cs = new ContentService(UserChangePwdActivity.this);
			retBmp= cs.getCheckCodePhotoV1();
			
			// A missing or already recycled bitmap counts as failure, so doSuccess never sets an
			// unusable bitmap.
			if(retBmp!=null&&!retBmp.isRecycled()) return true;
			
			return false;
		}

		@Override
		protected void doSuccess() {
			verCodeImage.setVisibility(View.VISIBLE);
			verCodeImage.setImageBitmap(retBmp);

		}

		@Override
		protected void doFailed(String tipMsg) {
			// The failure toast appears only while online; offline failures are left to the
			// no-network tip view.
			if (AndroidUtils.isOnline(UserChangePwdActivity.this.getApplicationContext())) {
				
				Toast.makeText(UserChangePwdActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. The old password is
	 * required unless isAutoUser is set. The code must be non-empty and is not trimmed. The new
	 * password needs at least six characters after trimming. Confirmation is compared against the
	 * untrimmed new password. For example, "abcdef " with the confirmation "abcdef" passes the
	 * length check but fails the match.
	 */
	private boolean checkUserDatavalidity() {
		if (!isAutoUser && txtNowPwd.getText().toString().trim().equals("")) {
			Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (txtVertifyCode.getText().toString().equals("")) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (txtUserPwd.getText().toString().trim().length() >= 6) {
			if (!txtUserPwdConfirm.getText().toString().equals(txtUserPwd.getText().toString())) {
				Toast.makeText(this, "密码两次输入不一致", Toast.LENGTH_SHORT).show();
				return false;
			}
		} else {
			Toast.makeText(this, "密码长度不少于6位", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Sends the old password, new password and code to the server. The result of doWork decides
	 * between closing the screen and showing the error.
	 */
	private class SubmitModifyPwdInfoTask extends DoWorkTask {
		private String mOldPwd;
		private String mNewPwd;
		private String mCheckCode;

		public SubmitModifyPwdInfoTask(String strOldPwd, String strNewPwd, String strCheckCode) {
			super(UserChangePwdActivity.this, "正在提交...");
			mOldPwd = strOldPwd;
			mNewPwd = strNewPwd;
			mCheckCode = strCheckCode;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {

			ContentService cs = new ContentService(UserChangePwdActivity.this);
			LogUtil.d("PWD","modify pwd");
			return cs.remoteModifyPwd(mOldPwd, mNewPwd, mCheckCode);
		}

		@Override
		protected void doSuccess() {
			txtStatus.setVisibility(View.VISIBLE);
			txtStatus.setText("修改成功");
			Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_success);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Toast.makeText(UserChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
			finish();
		}

		@Override
		protected void doFailed(String tipMsg) {
			txtStatus.setVisibility(View.VISIBLE);
			Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_failed);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// A non-empty server message is URL-decoded before display; otherwise a generic
			// failure text is shown.
			txtStatus.setText(tipMsg != null&&!tipMsg.equals("") ? URLDecoder.decode(tipMsg) : "修改失败");

			// A new verification image is requested after every failed submit.
			new MyGetCheckCodePhotoTask(true).execute("");
		}
	}
}
