/*
 * Lets the user pick or type a recharge amount, shows the coins it buys and the bonus, then places
 * an Alipay order and handles the payment result. initView starts LoadChargeTypeTask when online,
 * which fills moneyList and creates the grid adapter. Typing in etMoney or tapping a grid cell
 * updates tvPresent through setTvPresent; typed amounts fetch their bonus in a background
 * MyAplipayPresentedAsyncTask. Submit validates the amount into submitMoney, requestOrderPay sends
 * AliPayOrderRequest through the spice manager, and MobileSecurePayer reports back to mHandler
 * with what 1. The shared adapter field stays null until the load succeeds, and mHandler handles
 * messages only once it exists.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.net.aliPayOrder.AliPayOrderRequest;
import com.ixneren.reader.ui.util.GlobalApp;
import com.elsatia.pay.alipay.PayResult;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.charge.alipay.MobileSecurePayer;
import com.ixneren.readerapi.entity.Alipay;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.math.BigInteger;
import java.util.List;

public class UserAlipayRechargeActivity extends GroupActivity {

	public static Intent InstanceForGroup(Context ctx, long groupId) {
		Intent intent = startForCroup(ctx, groupId, UserAlipayRechargeActivity.class);
		return intent;
	}
	
	private EditText etMoney;
	private TextView tvPresent;
	private View btnSubmit;
	private List<Alipay> moneyList;
	private GridView gvRecharege;
	private MyAplipayAdapter adapter;
	/**
	 * Set to "" whenever the field has text; submit reads it only when the field is empty.
	 */
	private String mMoney;
	/**
	 * Amount string sent by requestOrderPay; the submit click fills it just before the request.
	 */
	private String submitMoney = "";
	protected static final int MSG = 0;
	private TextView txtChargeStatus;
	private NoNetWorkTipView mNoNetTipView;
	private View mPullRefreshListView;
	private View vChargeInfo;
	private View vChargeResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_charge_alipay_mode_act);
		initView();
		setListener();
	}
	private void initView() {
		// Root content view, shown or hidden opposite the no-network tip view.
		mPullRefreshListView = findViewById(R.id.v_root);
		vChargeInfo = findViewById(R.id.v_charge);
		vChargeInfo.setVisibility(View.VISIBLE);
		vChargeResult = findViewById(R.id.v_charge_result);
		vChargeResult.setVisibility(View.GONE);
		txtChargeStatus = (TextView) findViewById(R.id.txt_charge_status);
		gvRecharege = (GridView) findViewById(R.id.gv_alipay_recharege);
		tvPresent = (TextView) findViewById(R.id.txt_status);
		etMoney = (EditText) findViewById(R.id.et_alipay_recharge);
		btnSubmit = findViewById(R.id.btn_alipay_submit);
		((TextView) findViewById(R.id.tv_content)).setText("充值");
		findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
	    // Retry re-checks connectivity to swap the views, and starts the load even when offline.
	    mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {
			
			@Override
			public void doRefresh() {
				if(AndroidUtils.isOnline(getApplicationContext())){
					mNoNetTipView.setVisibility(View.GONE);
					mPullRefreshListView.setVisibility(View.VISIBLE);
				}else{
					mPullRefreshListView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.VISIBLE);
				}
				
				new LoadChargeTypeTask().execute("");
			}
		});
	    
        // Offline, nothing loads until the user taps retry on the tip view.
        if (AndroidUtils.isOnline(this)) {
        	mNoNetTipView.setVisibility(View.GONE);
        	mPullRefreshListView.setVisibility(View.VISIBLE);
            new LoadChargeTypeTask().execute("");
        } else {
        	mPullRefreshListView.setVisibility(View.GONE);
        	mNoNetTipView.setVisibility(View.VISIBLE);
        }
	}
	
	private void setListener() {
		MyAlipayOnclickListener listener = new MyAlipayOnclickListener();
		etMoney.addTextChangedListener(new MyAlipayTextWatcher());
		btnSubmit.setOnClickListener(listener);
	}
	
	private class MyAlipayTextWatcher implements TextWatcher {
		private MyAplipayPresentedAsyncTask mPresentTask;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text is skipped, since new BigInteger("") would throw when the field is
			// cleared.
			if(!"".equals(etMoney.getText().toString())) {
				mMoney = "";
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				Editable editable = etMoney.getText();
				int selectionEnd = Selection.getSelectionEnd(editable);
				// BigInteger compares digit strings of any length without overflow. For example,
				// typing "25000" exceeds 10000, so the text becomes "10000". That setText calls
				// this watcher again with "10000", which is not above the cap and so starts the
				// bonus lookup.
				if(new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(10000)) > 0) {
					etMoney.setText("10000");
					editable = etMoney.getText();
					int newLen = editable.length();
					// The caret keeps its old position, clamped to the new length. For example,
					// caret 6 after "123456" becomes 5 in "10000".
					if(selectionEnd > newLen) {
						selectionEnd = editable.length();
					}
					Selection.setSelection(editable, selectionEnd);
				} else {
					// A running lookup is cancelled, so its onPostExecute does not run and an
					// older reply cannot overwrite the newer amount's bonus.
					if(mPresentTask != null) {
						if (mPresentTask.getStatus() == AsyncTask.Status.RUNNING) {
							mPresentTask.cancel(true);
						}
					}
					mPresentTask = new MyAplipayPresentedAsyncTask(UserAlipayRechargeActivity.this, etMoney.getText().toString());
					mPresentTask.execute("");
				}
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) { }
		@Override
		public void afterTextChanged(Editable s) { }
	}
	
	private class LoadChargeTypeTask extends DoWorkTask {
		public LoadChargeTypeTask() {
			super(UserAlipayRechargeActivity.this,"正在获取充值信息...");
		}
		
		/**
		 * Stores the fetched list in moneyList and reports success only when the list is non-null.
		 */
		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			moneyList = new ContentService(UserAlipayRechargeActivity.this).remoteAlipayType();
			return moneyList != null;
		}
		
		@Override
		protected void doSuccess() {
			// The adapter is created only after moneyList is set, because getCount reads
			// moneyList.size().
			adapter = new MyAplipayAdapter();
			gvRecharege.setAdapter(adapter);
			adapter.notifyDataSetChanged();
            if (AndroidUtils.isOnline(getApplicationContext())) {
            	mNoNetTipView.setVisibility(View.GONE);
            	mPullRefreshListView.setVisibility(View.VISIBLE);
            } else {
            	mPullRefreshListView.setVisibility(View.GONE);
            	mNoNetTipView.setVisibility(View.VISIBLE);
            }
		}
		
		@Override
		protected void doFailed(String tipMsg) {
			Toast.makeText(UserAlipayRechargeActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
            // A failure while online hides both views, leaving only the toast.
            if (AndroidUtils.isOnline(getApplicationContext())) {
            	mNoNetTipView.setVisibility(View.GONE);
            	mPullRefreshListView.setVisibility(View.GONE);
            } else {
            	mPullRefreshListView.setVisibility(View.GONE);
            	mNoNetTipView.setVisibility(View.VISIBLE);
            }
		}
	}

	/**
	 * Grid of fetched amounts. The highlighted cell is the one whose Alipay equals the last tapped
	 * holder's data.
	 */
	private class MyAplipayAdapter extends BaseAdapter {
		
		private ViewHoler mLastSelected;

		@Override
		public int getCount() {
			return moneyList.size();
		}

		@Override
		public Object getItem(int position) {
			return moneyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.user_alipay_charge_item, null);
				ViewHoler vh = new ViewHoler();
				vh.txtView = (TextView) convertView.findViewById(R.id.txt_content);
				convertView.setTag(vh);
				
				// The listener is attached once per inflated view and reads the holder from the
				// tag at click time, so a recycled view acts on its current item.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Alipay item = ((ViewHoler) v.getTag()).data;
						mLastSelected = (ViewHoler) v.getTag();
						// setText fires the text watcher, which clears mMoney and starts a remote
						// bonus lookup that later rewrites tvPresent.
						etMoney.setText(item.getPrice());
						int price = Integer.parseInt(item.getPrice());
						String presented = item.getPresented();
						String pre = "0";
						// The bonus is the text before the first "K". For example, "50K" gives
						// "50"; without a "K" it stays "0".
						if(presented.contains("K")) {
							pre = presented.split("K")[0];
						}
						setTvPresent(price, pre);
						notifyDataSetChanged();
					}
				});
			}
			Alipay item = (Alipay) getItem(position);
			ViewHoler vh = (ViewHoler) convertView.getTag();
			TextView txtItemView = vh.txtView;
			vh.data = item;
			txtItemView.setText(item.getPrice() + "元");
			// Compared by equals against the holder last tapped; the holder's data changes when
			// the view is recycled.
			txtItemView.setSelected(mLastSelected != null && mLastSelected.data != null && mLastSelected.data.equals(getItem(position)));
			return convertView;
		}
		
		private class ViewHoler {
			Alipay data;
			TextView txtView;
		}
	}
	
	/**
	 * Fetches the bonus text for one typed amount and shows it through setTvPresent on the UI
	 * thread.
	 */
	private class MyAplipayPresentedAsyncTask extends AsyncTask<String, String, Boolean>{
		
		private String errMsg;
		private String presented;
		private String pre = "0";
		private String mPrice;
		public MyAplipayPresentedAsyncTask(Context context, String price) {
			super();
			mPrice = price;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			ContentService cs = new ContentService(UserAlipayRechargeActivity.this);
			try {
				// A null reply without an exception returns false with errMsg still null.
				presented = cs.remotePresented(mPrice);
				if(presented != null) {
					return true;
				}
			} catch (ErrorMsgException e) {
				errMsg = e.getMessage();
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(result) {
				// pre stays "0" when the reply has no "K".
				if(presented.contains("K")) {
					String[] split = presented.split("K");
					pre = split[0];
				}
				setTvPresent(Integer.parseInt(mPrice), pre);
			} else {
				Toast.makeText(UserAlipayRechargeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Coins are price times 100, so 30 shows 3000. pre is inserted as given.
	 */
	private void setTvPresent(int price,String pre) {
		tvPresent.setText(Html.fromHtml("可购买<font color=#f79348>" + price * 100 + "</font>K币,获赠<font color=#f79348>" + pre + "</font>K币"));
	}
	
	private class MyAlipayOnclickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			// A non-empty field wins and must be 1 to 10000, otherwise a toast is shown and
			// nothing is sent. An empty field falls back to mMoney.
			if(v == btnSubmit) {
				if(!"".equals(etMoney.getText().toString())) {
					if(Integer.parseInt(etMoney.getText().toString()) <= 0 || Integer.parseInt(etMoney.getText().toString()) > 10000) {
						Toast.makeText(UserAlipayRechargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					
					submitMoney = "";
					submitMoney = etMoney.getText().toString();
				} else {
					if(mMoney == null || "".equals(mMoney)) {
						Toast.makeText(UserAlipayRechargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					
					submitMoney = "";
					submitMoney = mMoney;
				}
            	// The order is requested only when online and logged in; otherwise the click ends
            	// silently.
            	if (AndroidUtils.isOnline(UserAlipayRechargeActivity.this) && GlobalApp.getInstance().getAccountUtil().isLogined()) {
            		requestOrderPay();
            	}
			}
		}
	}
	
	private void requestOrderPay(){
		String userTokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
		AliPayOrderRequest request = new AliPayOrderRequest(userTokenId, submitMoney);
		// Failure shows a toast. A successful response hands its order info to MobileSecurePayer
		// with mHandler and code 1, so the result arrives as case 1 below.
		getSpiceManager().execute(request,new RequestListener<AliPayOrderRequest.Response>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Toast.makeText(UserAlipayRechargeActivity.this, "提交失败 , 请稍后重试!", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onRequestSuccess(AliPayOrderRequest.Response response) {
				if(response != null && response.isSuccess()){
					String orderinfos = response.getData().getOrderinfos();
					MobileSecurePayer msp = new MobileSecurePayer();
					msp.pay(orderinfos, mHandler, 1, UserAlipayRechargeActivity.this,"");
				}
			}
		});
	}
	
	/**
	 * Case 0 hides the cursor and redraws the grid. Case 1 parses the payer's result string from
	 * msg.obj.
	 */
	private Handler mHandler = new Handler(){
		Dialog dialog;
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(adapter != null) {
				switch (msg.what) {
				case 0:
					etMoney.setCursorVisible(false);
					adapter.notifyDataSetChanged();
					break;
				case 1: // 支付回调
					PayResult payResult = new PayResult((String) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// resultStatus 为“9000”代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// After success, account info is refreshed, message 4125 is broadcast
						// through MessageCenter, and doCloseGroup runs.
						GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
						Toast.makeText(UserAlipayRechargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
						Message msg1 = Message.obtain();
						msg1.what = 4125;
						MessageCenter.broadcast(msg1);
						doCloseGroup();
					} else {
						// “8000”代表支付结果还在等待确认
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(UserAlipayRechargeActivity.this, "支付结果确认中",
									Toast.LENGTH_SHORT).show();

						} else {
							// 其他值视为支付失败
							Toast.makeText(UserAlipayRechargeActivity.this, "支付失败" + resultInfo,
									Toast.LENGTH_LONG).show();
						}
					}
					break;
				}
			} else {
				adapter = new MyAplipayAdapter();
			}
		}
	};
}
