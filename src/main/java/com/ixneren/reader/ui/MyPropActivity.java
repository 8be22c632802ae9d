/*
 * Shows how many items the logged-in account's balance can pay for. onCreate binds the text view
 * through initView, and onResume then fills it in, so the count is recomputed each time the screen
 * returns to the foreground. If no user is logged in, onResume opens the login screen and closes
 * this one.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;

public class MyPropActivity extends AnalyticsSupportedActivity {

	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, MyPropActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private TextView tvPropVip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypro_act);
		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
			String blance = getPropVip();
			// Integer division by 10: a balance of "95" gives 9. A non-numeric balance makes the
			// parse throw, and the exception is caught, so count stays 0.
			int count = 0; try { count = Integer.parseInt(blance) / 10; } catch (Exception ex) {}
			tvPropVip.setText(Html.fromHtml("当前余额可消费<font color='#f79348'>" + count + "</font>张"));
		} else {
			Toast.makeText(this, "您没有登录，请先登录", Toast.LENGTH_SHORT).show();
			startActivity(UserLoginActivity.Instance(getApplicationContext()));
			// Finishing here means that after logging in, the user does not come back to this
			// screen.
			finish();
		}
	}

	private String getPropAotu() {
		String count = GlobalApp.getInstance().getAccountUtil().getAccount().getPkCount();
		return count;
	}

	private String getPropVip() {
		String count = GlobalApp.getInstance().getAccountUtil().getAccount().getBlance();
		return count;
	}

	/**
	 * 初始化显示VIP道具
	 */
	private void initView(){
		tvPropVip = (TextView)findViewById(R.id.txt_vip);
	}
}
