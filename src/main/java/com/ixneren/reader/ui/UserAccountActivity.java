/*
 * Shows the signed-in account's email, nickname and mobile binding state, and opens the login
 * screen when nobody is signed in or the account is null. Buttons lead to login (switch account)
 * and to password change, and each one finishes this screen. The bind-mobile row opens binding
 * only when no mobile number is set. A Handler registered with MessageCenter in onCreate and
 * removed in onDestroy receives bind and password results. It shows a status line with a success
 * or failure icon and reloads the account fields from the global account holder.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.entity.Account;

public class UserAccountActivity extends AnalyticsSupportedActivity {

	private TextView txtNickName;
	private TextView txtEmail;
	private TextView txtStatus;
	private TextView txtMobile;
	/**
	 * Stays null until the end of onCreate, where it is built and registered; onDestroy passes it
	 * to removeObserver.
	 */
	private Handler mHandler = null;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity Context.
	 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the task.
	 */
	public static Intent Instance(Context ctx) {
		Intent it = new Intent(ctx, UserAccountActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return it;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_act);

		txtNickName = (TextView) findViewById(R.id.txt_user_nickname);
		txtEmail = (TextView) findViewById(R.id.txt_user_email);
		txtStatus = (TextView) findViewById(R.id.view_status);
		txtMobile = (TextView) findViewById(R.id.txt_user_mobile);
		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Switching account hides the status line, opens login and finishes this screen.
		findViewById(R.id.btn_change_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtStatus.setVisibility(View.GONE);
				startActivity(UserLoginActivity.Instance(getApplicationContext()));
				finish();
			}
		});

		// Password change follows the same pattern: hide the status line, open the next screen,
		// then finish.
		findViewById(R.id.btn_change_pwd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtStatus.setVisibility(View.GONE);
				startActivity(UserChangePwdActivity.Instance(getApplicationContext()));
				finish();
			}
		});

		if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
			Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
			if (account != null) {
				txtEmail.setText(account.getEmail());
				txtNickName.setText(account.getNickName());

				String mobileStr = account.getMobileNo();
				// A null or empty number counts as unbound. The row's click listener is attached
				// only in this branch, so nothing here makes the row clickable for a bound
				// account.
				if (mobileStr == null || mobileStr.equals("")) {// 没有绑定
					txtMobile.setText("为了账号安全，请绑定手机");
					findViewById(R.id.v_bind_mobile).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							txtStatus.setVisibility(View.GONE);
							startActivity(UserBindMobileActivity.Instance(getApplicationContext()));
						}
					});
					// The arrow is shown only while the row is clickable for binding.
					findViewById(R.id.v_right_arrow).setVisibility(View.VISIBLE);

				} else {// 绑定了
					txtMobile.setText(mobileStr);
					findViewById(R.id.v_right_arrow).setVisibility(View.GONE);
				}

			} else {
				// Login is opened without finishing this screen, so the fields keep their layout
				// defaults.
				startActivity(UserLoginActivity.Instance(getApplicationContext()));
			}
		} else {
			startActivity(UserLoginActivity.Instance(getApplicationContext()));
		}

		// A Handler made with no Looper argument binds to the creating thread's looper, here the
		// main thread, so handleMessage can touch views directly.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message, including any what value not matched below, shows the status line
				// and triggers the account refresh at the end.
				txtStatus.setVisibility(View.VISIBLE);
				if (msg.what == 4118) {// 绑定手机失败
					txtStatus.setText(msg.obj == null ? "绑定失败" : msg.obj.toString());
					Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_failed);
					// setCompoundDrawables needs explicit bounds, so the bounds are set to the
					// drawable's minimum size before it is placed left of the text.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					txtStatus.setCompoundDrawables(drawable, null, null, null);

				} else if (msg.what == 4117) {// 绑定手机成功
					txtStatus.setText("绑定成功");
					Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_success);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					txtStatus.setCompoundDrawables(drawable, null, null, null);

					// The mobile row is redrawn here and again by the common refresh below, whose
					// listener replaces this one because a view keeps only one click listener.
					Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
					String mobileStr = account.getMobileNo();
					if (mobileStr == null || mobileStr.equals("")) {// 没有绑定
						txtMobile.setText("为了账号安全，请绑定手机");
						findViewById(R.id.v_bind_mobile).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								txtStatus.setVisibility(View.GONE);
								startActivity(UserBindMobileActivity.Instance(getApplicationContext()));
							}
						});
						findViewById(R.id.v_right_arrow).setVisibility(View.VISIBLE);

					} else {// 绑定了
						txtMobile.setText(mobileStr);
						findViewById(R.id.v_right_arrow).setVisibility(View.GONE);
					}

				} else if (msg.what == 4119) {// 修改密码成功
					txtStatus.setText("密码修改成功");
					Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_success);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					txtStatus.setCompoundDrawables(drawable, null, null, null);

				} else if (msg.what == 4120) {// 修改密码失败
					// A non-null msg.obj supplies the failure text; otherwise the fixed message is
					// used.
					txtStatus.setText(msg.obj == null ? "密码修改失败" : msg.obj.toString());
					Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_failed);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					txtStatus.setCompoundDrawables(drawable, null, null, null);
				}
				// A null account skips the refresh, leaving the current field texts in place.
				Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
				if (account != null) {
					txtEmail.setText(account.getEmail());
					txtNickName.setText(account.getNickName());

					String mobileStr = account.getMobileNo();
					if (mobileStr == null || mobileStr.equals("")) {// 没有绑定
						txtMobile.setText("为了账号安全，请绑定手机");
						// Unlike the listener set in onCreate, this one does not hide the status
						// line before opening the binding screen.
						findViewById(R.id.v_bind_mobile).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(UserBindMobileActivity.Instance(getApplicationContext()));
							}
						});
						findViewById(R.id.v_right_arrow).setVisibility(View.VISIBLE);

					} else {// 绑定了
						txtMobile.setText(mobileStr);
						findViewById(R.id.v_right_arrow).setVisibility(View.GONE);
					}

				}
			};
		};

		// Registered only after mHandler exists, so the observer is never null.
		MessageCenter.addNewObserver(mHandler);

	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so later messages do not reach this screen's views.
		MessageCenter.removeObserver(mHandler);
		super.onDestroy();
	}

	/**
	 * Only delegates to the base class; the new intent is neither read nor passed to setIntent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
