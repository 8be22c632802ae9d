/*
 * Both forms are created once in onCreate and kept in fields, and show swaps which form's view
 * sits in mContent. Switching tabs therefore brings back the same form objects, not new ones. The
 * mobile form is shown first. doLoginSuccess reports RESULT_OK to whoever started this screen for
 * a result.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixneren.reader.ui.view.UserRegisterMailModeLayout;
import com.ixneren.reader.ui.view.UserRegisterMobileModeLayout;

/**
 * Register screen of the older generation: a register form by mobile number and one by mail,
 * switched with the two buttons on top. A form that registers and logs in calls doLoginSuccess.
 */
public class UserRegisterActivity extends AnalyticsSupportedActivity {
	private FrameLayout mContent;
	private UserRegisterMobileModeLayout mMobileMode;
	private UserRegisterMailModeLayout mMailMode;

	public static Intent Instance(Context context) {
		Intent intent = new Intent(context, UserRegisterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabs = new LinearLayout(this);
		tabs.setGravity(Gravity.CENTER);
		Button mobileTab = new Button(this);
		mobileTab.setText("手机注册");
		Button mailTab = new Button(this);
		mailTab.setText("邮箱注册");
		tabs.addView(mobileTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		tabs.addView(mailTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(tabs);
		mContent = new FrameLayout(this);
		root.addView(mContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		mMobileMode = new UserRegisterMobileModeLayout(this);
		mMailMode = new UserRegisterMailModeLayout(this);
		// Each tap reuses the form created above, so what was typed into a form is still there
		// after switching away and back.
		mobileTab.setOnClickListener(v -> show(mMobileMode.getRootView()));
		mailTab.setOnClickListener(v -> show(mMailMode.getRootView()));
		show(mMobileMode.getRootView());
	}

	private void show(View form) {
		// A view can have only one parent. The old form is removed before the new one is added,
		// and removing it also frees it to be added again later.
		mContent.removeAllViews();
		mContent.addView(form, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The new account is logged in: the register screen closes.
	 */
	public void doLoginSuccess() {
		// The caller sees RESULT_OK only on this path. Leaving the screen any other way sets no
		// result here.
		setResult(RESULT_OK);
		finish();
	}
}
