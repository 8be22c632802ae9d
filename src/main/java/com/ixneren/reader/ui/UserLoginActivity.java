package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixneren.reader.ui.view.CommonDialog;

/**
 * Login screen of the older generation: it shows the account login dialog (CommonDialog) and
 * closes once the user has logged in or given up.
 */
public class UserLoginActivity extends AnalyticsSupportedActivity {

	/**
	 * How a register or login form checks that a person is typing: the site's own picture code
	 * or the Geetest slider.
	 */
	public enum LoginVerfyMode {
		Mode_17k, Mode_JiYan
	}

	public static Intent Instance(Context context) {
		Intent intent = new Intent(context, UserLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (CommonDialog.showLoginDialog(this, "登录", new CommonDialog.LoginDialogCallBack() {
			@Override
			public void doCancel() {
				finish();
			}

			@Override
			public void doOK() {
			}

			@Override
			public void doLogFailed() {
				finish();
			}

			@Override
			public void doLogInOk() {
				setResult(RESULT_OK);
				finish();
			}
		}) == null) {
			finish();
		}
	}
}
