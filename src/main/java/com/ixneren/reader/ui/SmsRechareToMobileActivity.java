/*
 * Screen for SMS recharge: the user enters a mobile number and confirms a fixed money amount, and
 * the app then opens the SMS composer to DEST_MOBILE_NO. A tap on submit checks the number, the
 * amount, the network and the login state. It then runs CheckTokenIdAsyncTask to refresh the
 * account in the background, and on success runs getOrderNoTask to fetch order data that becomes
 * the SMS body. When the refresh or the login check fails, a dialog offers to open the login
 * screen instead.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.util.DataValidityTool;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.utils.AndroidUtils;

/**
 * 发送短信充值移动充值
 */
public class SmsRechareToMobileActivity extends AnalyticsSupportedActivity {

	// 短信发送目标号码
	public static final String DEST_MOBILE_NO = "1065000000000";

	private SystemSettingSharedPreferencesUtils ssp;

	private EditText etMobileNo;
	private TextView tvRemind;
	private TextView tvPrice;
	private TextView txtStatus;
	private View vSubmit;
	private String strMobile;

	private int mChinaMoney;// 人民币金额
	private int mKb;// 充值K币金额
	private TextView txtTitle;

	/**
	 * The extra keys written here must match the keys initData reads back: charge_money, charge_kb
	 * and desc.
	 */
	public static Intent InstanceForChinaMobile(Context ctx, int kb, int money, String desc) {
		Intent intent = new Intent(ctx, SmsRechareToMobileActivity.class);
		intent.putExtra("charge_money", money);
		intent.putExtra("charge_kb", kb);
		intent.putExtra("desc", desc);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_recharge_input_layout);
		// The views must be found first, because initData and setListener both use those fields.
		initView();
		initData();
		setListener();
	}
	
	private void setTitle(String title) {
		txtTitle.setText(title);
	}

	private void initView() {
		txtTitle = (TextView)findViewById(R.id.txt_title);
		txtStatus = (TextView) findViewById(R.id.view_status);
		ssp = new SystemSettingSharedPreferencesUtils(this);
		tvRemind = (TextView) findViewById(R.id.tv_sms_recharge_remind);
		etMobileNo = ((EditText) findViewById(R.id.et_sms_recharge_input_mobileno));
		// Hides any earlier error message as soon as the user edits the number.
		etMobileNo.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				txtStatus.setVisibility(View.GONE);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		tvPrice = ((TextView) findViewById(R.id.tv_sms_recharge_input_price));
		vSubmit = findViewById(R.id.ib_rechare_input_submit);
	}

	private void initData() {
		setTitle("短信(移动)充值");
		String desc = getIntent().getStringExtra("desc");
		// A null or empty description leaves the layout's default reminder text in place.
		if (desc != null && !"".equals(desc)) {
			tvRemind.setText(Html.fromHtml(desc));
		}
		// A missing money extra defaults to 0, which makes submit show the amount error.
		mChinaMoney = getIntent().getIntExtra("charge_money", 0);
		mKb = getIntent().getIntExtra("charge_kb", 100);
		// Whatever charge_kb carried, the kb amount used from here on is 100.
		mKb = 100;
		tvPrice.setText(Html.fromHtml("充值金额<font color=#f79348>" + mChinaMoney + "</font>元"));
	}

	private void setListener() {
		MySmsRechareMobileListener l = new MySmsRechareMobileListener();
		vSubmit.setOnClickListener(l);
		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void processTokenExpired() {
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(UserLoginActivity.Instance(getApplicationContext()));
			}
		};
		DialogUtil.createAlertDialog(SmsRechareToMobileActivity.this, "提示", "用户ID已失效，请重新登录才能获取正确的用户ID,是否登录?", l).show();
	}

	private class MySmsRechareMobileListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == vSubmit) {
				strMobile = etMobileNo.getText().toString();
				// Checks run in order: number format first, then a positive amount, then network
				// and login. For example, a valid number with a money amount of 0 gets the amount
				// error and never reaches the network check.
				if (!DataValidityTool.isMobileNO(strMobile)) {
					txtStatus.setVisibility(View.VISIBLE);
					txtStatus.setText("手机号码格式不正确");
				} else if (mChinaMoney > 0 && mKb > 0) {
					if (AndroidUtils.isOnline(getApplicationContext()) && GlobalApp.getInstance().getAccountUtil().isLogined()) {
						new CheckTokenIdAsyncTask().execute("");
					} else if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
						Toast.makeText(SmsRechareToMobileActivity.this, "未登录", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(SmsRechareToMobileActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
					}
				} else {
					txtStatus.setVisibility(View.VISIBLE);
					txtStatus.setText("金额错误");
				}
			}
		}
	}

	public class getOrderNoTask extends DoWorkTask {
		private String[] result;
		private String kb;

		public getOrderNoTask(String kb) {
			// Hands the activity and a progress message to DoWorkTask.
			super(SmsRechareToMobileActivity.this, "在请求订单..");
			this.kb = kb;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			result = GlobalApp.getInstance().getAccountUtil().getOrderNo(strMobile, kb);
			// A null order result reports failure, so doSuccess only runs with a non-null array.
			return result == null ? false : true;
		}

		@Override
		protected void doSuccess() {
			Uri smsToUri = Uri.parse("smsto:" + DEST_MOBILE_NO);
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The body joins the first element, a literal "0" and the second element, so the order
			// array needs at least two entries.
			intent.putExtra("sms_body", result[0] + "0" + result[1]);
			startActivity(intent);
		}

		@Override
		protected void doFailed(String tipMsg) {
			// A null or empty failure message shows no toast.
			if (tipMsg != null && !tipMsg.equals("")) {
				Toast.makeText(SmsRechareToMobileActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class CheckTokenIdAsyncTask extends AsyncTask<String, String, Boolean> {
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The order request is sent only when the refresh succeeded and the account is still
			// logged in. Every other outcome goes to the re-login dialog.
			if (result) {
				if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
					if (mKb > 0) {
						new getOrderNoTask(String.valueOf(mKb)).execute();
					}
				} else {
					processTokenExpired();
				}
			} else {
				processTokenExpired();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean tokenIdIsValided = false;
			// A user who is not logged in returns false, which leads to the re-login dialog in
			// onPostExecute.
			if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
				tokenIdIsValided = true;
				try {
					tokenIdIsValided = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
				} catch (ErrorMsgException e) {
					// a failed refresh keeps the token treated as valid
				}
			}
			return tokenIdIsValided;
		}
	}

	@Override
	protected void onDestroy() {
		// Syncs the account info before the activity is torn down, so balance changes made while
		// recharging are picked up.
		GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
		super.onDestroy();
	}
}
