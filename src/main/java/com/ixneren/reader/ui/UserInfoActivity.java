/*
 * Shows the signed-in account's nickname, subscription state and balance, and links to related
 * account screens. The labels are filled from the account held by GlobalApp's account util in
 * three places: initData during onCreate, onResume, and the main-thread handler when MessageCenter
 * delivers a message with code 4124. A message with code 4125 starts LoadAccountData, which calls
 * refreshAccountInfo, repaints the labels and broadcasts 4124. The handler is registered with
 * MessageCenter in onCreate and removed in onDestroy, and these two calls must stay paired.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.utils.AndroidUtils;

public class UserInfoActivity extends AnalyticsSupportedActivity {
	private TextView txtNickName;
	private TextView txtBaoyueState;
	private TextView txtBalance;
	/**
	 * Bound to the main looper so broadcasts sent from any thread still touch the text views on
	 * the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 4124) {
				Account tmpAct = GlobalApp.getInstance().getAccountUtil().getAccount();
				if(tmpAct != null) {
					txtNickName.setText(tmpAct.getNickName());
					// The expiry date plus its suffix is shown only when the account is monthly
					// and the date is non-null and non-empty. For example, isMonthly true with an
					// empty date string falls back to the not-subscribed text.
					txtBaoyueState.setText((tmpAct.isMonthly() && tmpAct.getStrExpiredDate() != null && !tmpAct.getStrExpiredDate().equalsIgnoreCase("")) 
							? tmpAct.getStrExpiredDate() + "包月到期" : "尚未包月");
					txtBalance.setText("余额:" + tmpAct.getBlance() + "K币");
				}
			} else if (msg.what == 4125) {
				// Skips starting a refresh, and its progress text, for an activity that is already
				// closing.
				if (!isFinishing()) {
					new LoadAccountData().execute("");
				}
			}
		};
	};
	
	/**
	 * NEW_TASK lets callers pass an application context. CLEAR_TOP reuses an existing instance and
	 * clears the activities above it, rather than stacking a duplicate.
	 */
	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, UserInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_act);
		
		txtNickName = (TextView) findViewById(R.id.txt_user_nickname);
		txtBalance = (TextView) findViewById(R.id.txt_balance);
		txtBaoyueState = (TextView) findViewById(R.id.txt_monthly_state);
		// Without the matching removal in onDestroy, MessageCenter would keep a reference to this
		// handler and, through it, to the activity.
		MessageCenter.addNewObserver(mHandler);
		// Must run after the three text views are looked up, since it writes to them.
		initData();

		findViewById(R.id.user_info_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(UserAccountActivity.Instance(getApplicationContext()));
			}
		});

		findViewById(R.id.btn_charge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(UserChargeActivity.InstanceForNewGroup(UserInfoActivity.this, ""));
			}
		});

		findViewById(R.id.btn_monthly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(UserMonthlyDetailActivity.startForNewCroup(getApplicationContext(), UserMonthlyDetailActivity.class));
			}
		});

		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		findViewById(R.id.title_store).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(BookStoreActivity.Instance(getApplicationContext()));
				// Finishing after opening the store drops this screen from the back stack.
				finish();
			}
		});
		
		findViewById(R.id.v_user_about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), SystemAboutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		
		findViewById(R.id.v_user_chongzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MyChargeActivity.Instance(getApplicationContext()));
			}
		});
		
		findViewById(R.id.v_user_daoju).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MyPropActivity.Instance(getApplicationContext()));
			}
		});
		
		findViewById(R.id.v_user_dingyue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MyPayedActivity.Instance(getApplicationContext()));
			}
		});
		
		findViewById(R.id.v_user_monthly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MyMonthlyActivity.Instance(getApplicationContext()));
			}
		});
		
		findViewById(R.id.v_user_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(UserSettingsActivity.Instance(getApplicationContext()));
			}
		});
		
		findViewById(R.id.v_user_help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), HelpCenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		
		findViewById(R.id.v_user_update_newversion).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The update task starts only when the device is online. Otherwise a short toast
				// is shown and no task starts.
				if (AndroidUtils.isOnline(UserInfoActivity.this)) {
					new UpdateAppTask(UserInfoActivity.this, true).execute("");
				} else {
					Toast.makeText(UserInfoActivity.this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters before super so no broadcast reaches the handler while the activity is being
		// torn down.
		MessageCenter.removeObserver(mHandler);
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The account is read before updateUserAccountInfo is called, so the labels below use the
		// object obtained at this point.
		Account tmpAct = GlobalApp.getInstance().getAccountUtil().getAccount();
		GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
		if(tmpAct != null) {
			txtNickName.setText(tmpAct.getNickName());
			txtBaoyueState.setText((tmpAct.isMonthly() && tmpAct.getStrExpiredDate() != null && !tmpAct.getStrExpiredDate().equalsIgnoreCase("")) 
					? tmpAct.getStrExpiredDate() + "包月到期" : "尚未包月");
			txtBalance.setText("余额:" + tmpAct.getBlance() + "K币");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Sends the user to the login screen when not logged in, or when logged in but no account
	 * object exists. In both cases the labels keep their layout defaults.
	 */
	private void initData() {
		if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
			Account tmpAct = GlobalApp.getInstance().getAccountUtil().getAccount();
			if(tmpAct != null) {
				txtNickName.setText(tmpAct.getNickName());
				txtBaoyueState.setText((tmpAct.isMonthly() && tmpAct.getStrExpiredDate() != null && !tmpAct.getStrExpiredDate().equalsIgnoreCase("")) 
						? tmpAct.getStrExpiredDate() + "包月到期" : "尚未包月");
				txtBalance.setText("余额:" + tmpAct.getBlance() + "K币");
			} else {
				startActivity(UserLoginActivity.Instance(getApplicationContext()));
			}
		} else {
			startActivity(UserLoginActivity.Instance(getApplicationContext()));
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * Refreshes the account through DoWorkTask, which takes this activity and a progress text.
	 * Started only from the handler on code 4125.
	 */
	private class LoadAccountData extends DoWorkTask {
		
		public LoadAccountData() {
			super(UserInfoActivity.this, "正在刷新账户信息...");
		}
		
		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			// Returns false without calling refreshAccountInfo when no user is logged in.
			if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
				return GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
			}
			return false;
		}

		@Override
		protected void doSuccess() {
			// Guards against writing to views of an activity that is finishing. Unlike doFailed,
			// this path checks the activity's state.
			if (!isFinishing()) {
				Account tmpAct = GlobalApp.getInstance().getAccountUtil().getAccount();
				GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
				if(tmpAct != null) {
					txtNickName.setText(tmpAct.getNickName());
					txtBaoyueState.setText((tmpAct.isMonthly() && tmpAct.getStrExpiredDate() != null && !tmpAct.getStrExpiredDate().equalsIgnoreCase("")) 
							? tmpAct.getStrExpiredDate() + "包月到期" : "尚未包月");
					txtBalance.setText("余额:" + tmpAct.getBlance() + "K币");
				}
				// Notifies observers that handle code 4124, such as this activity's own handler,
				// so they repaint from the refreshed account.
				MessageCenter.broadcast(Message.obtain(null, 4124));
			}
		}

		@Override
		protected void doFailed(String strMessage) {
			// Shows the failure text from doWork as a short toast.
			Toast.makeText(UserInfoActivity.this,strMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
