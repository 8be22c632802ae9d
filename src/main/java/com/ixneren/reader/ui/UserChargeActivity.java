/*
 * Shows the recharge choices inside an activity group, with a title, a back button and a tip line.
 * The tip comes from the "tip_msg" extra set by InstanceForNewGroup and falls back to a default
 * prompt when absent or empty. Each payment entry starts its own activity through that activity's
 * InstanceForGroup, passing getGroupId() so it opens in the same group. Both WeChat entries open
 * the same activity, and the SMS entry ignores taps.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

public class UserChargeActivity extends GroupActivity {
	private TextView mTvWeiXin1;
	private TextView mTvWeiXin2;
	private TextView mTvSms;
	private TextView v_paymode_bank;
	/**
	 * Creates a new-group intent through the inherited startForNewCroup and attaches the tip text
	 * that onCreate shows.
	 */
	public static Intent InstanceForNewGroup(Context ctx, String tipMsg) {
		Intent intent=startForNewCroup(ctx, UserChargeActivity.class);
		intent.putExtra("tip_msg", tipMsg);
		return intent;
	}
	
	private boolean bo=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_charge_act);
		mTvWeiXin1=(TextView) findViewById(R.id.v_paymode_wx);
		mTvWeiXin2=(TextView) findViewById(R.id.v_paymode_wxopen);
		mTvSms=(TextView) findViewById(R.id.v_paymode_ycm);
		
		v_paymode_bank=(TextView)findViewById(R.id.v_paymode_bank);
		String tipMsg = getIntent().getStringExtra("tip_msg");
		// A null or empty extra both fall back to the default prompt, so the tip line is never
		// blank.
		tipMsg = (tipMsg == null || tipMsg.equals("") ? "请选择充值方式" : tipMsg);
		TextView tvTitle = (TextView) findViewById(R.id.tv_content);
		tvTitle.setText("充值");

		findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		TextView txtTip = (TextView) findViewById(R.id.txt_tip);
		txtTip.setText(tipMsg);

		findViewById(R.id.v_paymode_bank).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(UserPayBankCardActivity.InstanceForGroup(getApplicationContext(), getGroupId()));
			}
		});
		findViewById(R.id.v_paymode_alipay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(UserAlipayRechargeActivity.InstanceForGroup(getApplicationContext(), getGroupId()));
			}
		});
		// 微信支付
		findViewById(R.id.v_paymode_wx).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					startActivity(UserWeiXinChargeActivity.InstanceForGroup(getApplicationContext(),getGroupId()));			
			}
		});

		findViewById(R.id.v_paymode_wxopen).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				startActivity(UserWeiXinChargeActivity.InstanceForGroup(getApplicationContext(),getGroupId()));
			
			}
		});
		// 该支付方式点击后不做处理
		findViewById(R.id.v_paymode_ycm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
	}
}
