/*
 * Lets the user top up K币 by bank card. onCreate binds the form, sets up the load-failed and
 * no-network tip views, and fetches a bank-payment notice with PayBankNotifiTask. The content root
 * and the two tip views are switched so that one of them is visible at a time. The confirm button
 * checks that at least 100 K币 was entered and opens BankCardPayWebViewActivity with that amount.
 * Private helpers also fill order fields from the form, check order replies and read an order
 * reply as JSON into PayInfo. onDestroy asks the account sync to refresh the user's account info.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.PayInfo;
import com.ixneren.reader.ui.bankCardPay.BankCardPayWebViewActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPayBankCardActivity extends GroupActivity implements android.view.View.OnClickListener {
    private static final String GET_ORDER_ERROR = "get order error";

    private static final String INPUT_ERROR = "input error";
    private static final String MERCHENT_ID = "YOUR_TEST_MERCHANT_ID";
    private static final int REQUEST_PPAPPCODE = 0x100001;
    public static final String SERVER_REQUEST = "http://pay.example/cppay/order.do?";
    Button bt_merchant_confirm;
    EditText ed_merchant_id;
    EditText ed_merchant_order;
    EditText ed_merchant_payamt;
    EditText ed_merchant_phone;
    EditText ed_merchant_username;
    RadioGroup group;
    /**
     * Starts as a default and is overwritten with the form's merchant id by setPPInterfaceData.
     */
    String strMerId = "YOUR_MERCHANT_ID";
    String strSubMerId = "";
    String strOrderDesc = "彩票充值"; // 交易说明
    String strPhone = ""; // 用户的手机号码
    String strUsername = ""; // 用户名称
    String strAmt = ""; // 交易的金额
    String strOrders = "";
    Handler handler = new Handler();

    private TextView tvBankRemind;

    private View mPullRefreshListView;

    private LoadNetDataFailedView mLoadDataFailedView;

    private NoNetWorkTipView mNoNetTipView;

    /**
     * Holds the most recently started notice fetch, so a refresh can cancel one that is still
     * running before starting another.
     */
    private PayBankNotifiTask task;
    private String nofiInfo;

    public static Intent InstanceForGroup(Context ctx, long groupId) {
        Intent intent = startForCroup(ctx, groupId, UserPayBankCardActivity.class);
        return intent;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initPage must run before setClickListener, because setClickListener uses the button that
        // initPage binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_charge_bank_mode_act);
        mPullRefreshListView = findViewById(R.id.v_root);
        TextView titleTextView = (TextView) findViewById(R.id.tv_content);
        titleTextView.setText("银行卡充值");

        findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPage();

        initData();

        setClickListener();
    }

    private void initData() {
        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {

            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                Intent intent = new Intent(UserPayBankCardActivity.this, WebBookStoreActivity.class);
                startActivity(intent);
            }
        });

        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {

            @Override
            public void doRefresh() {
                // Connectivity only decides which view is shown. A new fetch starts either way,
                // and when offline it is expected to end in doFailed, which keeps the no-network
                // view visible.
                if (AndroidUtils.isOnline(getApplicationContext())) {
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.VISIBLE);
                }

                // Cancels a fetch that is still running so that at most one request updates the
                // views at a time.
                if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                    task.cancel(true);
                }
                task = new PayBankNotifiTask();
                task.execute("");
            }
        });

        // The first fetch runs only when online; when offline, the no-network view waits for the
        // user to press refresh.
        if (AndroidUtils.isOnline(this)) {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);

            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
            task = new PayBankNotifiTask();
            task.execute("");
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListener() {
        bt_merchant_confirm.setOnClickListener(this);

    }

    private void initPage() {
        bt_merchant_confirm = (Button) findViewById(R.id.bt_merchant_confirm);
        ed_merchant_order = (EditText) findViewById(R.id.ed_merchant_order);
        ed_merchant_username = (EditText) findViewById(R.id.ed_merchant_username);
        ed_merchant_payamt = (EditText) findViewById(R.id.ed_merchant_payamt);
        ed_merchant_phone = (EditText) findViewById(R.id.ed_merchant_phone);
        ed_merchant_id = (EditText) findViewById(R.id.ed_merchant_id);
        group = (RadioGroup) findViewById(R.id.radioGroup_payType);
        tvBankRemind = (TextView) findViewById(R.id.tv_bank_recharge_remind);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_merchant_confirm:
                if (AndroidUtils.isOnline(this)) {
                    // 跳转银行卡支付界面
                    int kb;
                    try {
                        // For example, "150" passes and opens the web view with buyKbCount 150.
                        // "50", "-5", an empty field, text that is not a number, or a number
                        // beyond the int range (which becomes 0) are all refused with the
                        // minimum-amount message.
                        kb = Integer.parseInt(ed_merchant_payamt.getText().toString());
                    } catch (NumberFormatException e) {
                        // empty or non-numeric amount counts as below the minimum
                        kb = 0;
                    }
                    if (kb < 100) {
                        Toast.makeText(this, "充值失败，最少充值100kb", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent = new Intent(this, BankCardPayWebViewActivity.class);
                    intent.putExtra("buyKbCount", kb);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Copies the form into the order fields and fills empty ones with defaults. An empty amount
     * becomes "1000", and the re-parse normalizes the digits, so "007" becomes "7"; amount text
     * that is not a number throws NumberFormatException. Returns false with a toast for credit or
     * phone-bill payment, and true for any other radio id, including none checked.
     */
    private boolean setPPInterfaceData() {
        boolean b = true;

        strOrderDesc = ed_merchant_order.getText().toString(); // 交易说明

        strPhone = ed_merchant_phone.getText().toString(); // 用户的手机号码

        strUsername = ed_merchant_username.getText().toString(); // 用户名称

        strAmt = ed_merchant_payamt.getText().toString(); // 交易的金额

        strMerId = ed_merchant_id.getText().toString();

        if (strOrderDesc.equals("")) {
            strOrderDesc = "彩票充值";
        }

        if (strUsername.equals("")) {
        }

        if (strAmt.equals("")) {
            strAmt = "1000";
        }
        strAmt = "" + Integer.parseInt(strAmt);

        if (strMerId.equals("")) {
            strMerId = MERCHENT_ID;
        }

        switch (group.getCheckedRadioButtonId()) {
            case R.id.radioButton_creditPay:
                Toast.makeText(this, "暂不支持信用支付，请选择其他支付方式", Toast.LENGTH_LONG).show();
                b = false;
                break;
            case R.id.radioButton_chargePay:
                b = false;
                Toast.makeText(this, "暂不支持话费支付，请选择其他支付方式", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * An empty reply is read as a network failure, the two sentinel strings map to their own
     * messages, and any other text is taken as a valid order.
     */
    private boolean checkOrder(String order) {
        if (order == null || order.equals("")) {
            Toast.makeText(this, "订单请求失败，请检查网络！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (order.equals(GET_ORDER_ERROR)) {
            Toast.makeText(this, "订单请求失败，请重试！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (order.equals(INPUT_ERROR)) {
            Toast.makeText(this, "订单金额不正确，请检查输入信息后重试！", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;
    }

    /**
     * Returns null when the POST produced no text. Otherwise it parses the reply, which must be a
     * JSON object with "merId" and "orderNo" string keys, or getJson throws JSONException.
     */
    private PayInfo getOrderNumber(String strUrl, String strPhone, String strAmt, String strMerUserId,
                                   String strOrderDesc, String strMerId, String strSubMerId) throws JSONException {
        String resultData = httpURLConnection_post(strUrl, strPhone, strAmt, strMerUserId, strOrderDesc, strMerId,
                strSubMerId);
        if (resultData != null && !resultData.equals("")) {
            return getJson(resultData);
        } else {
            return null;
        }
    }

    private PayInfo getJson(String JStr) throws JSONException {
        JSONObject j = new JSONObject(JStr);
        String merId = j.getString("merId");
        String orderNo = j.getString("orderNo");
        PayInfo info = new PayInfo();
        info.setMerId(merId);
        info.setOrderNo(orderNo);
        return info;
    }

    /**
     * Returns "" when the URL is malformed or the request fails before any reply is read. Reply
     * lines are joined without line breaks.
     */
    private String httpURLConnection_post(String strUrl, String phone, String amt, String merUserId, String orderDesc,
                                          String merId, String subMerId) {
        // POST
        String resultData = "";
        StringBuffer sb = null;
        URL url = null;
        try {
            url = new URL(strUrl);
        } catch (MalformedURLException e1) {
        }
        if (url != null) {
            HttpURLConnection urlConn = null;
            try {
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setRequestMethod("POST");
                urlConn.setUseCaches(false);
                urlConn.setInstanceFollowRedirects(true);
                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConn.connect();

                // 请求参数
                DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
                String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
                String content = "tokenId=" + tokenId + "&kb=" + amt;
                out.writeBytes(content);
                out.flush();
                out.close();

                // 响应信息
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                sb = new StringBuffer();
                String readerline = null;
                while ((readerline = reader.readLine()) != null) {
                    sb.append(readerline);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                urlConn.disconnect();
            }
        }
        if (sb != null) {
            resultData = sb.toString();
        }
        return resultData;
    }

    @Override
    protected void onDestroy() {
        // Account info is refreshed when this screen is destroyed, including when the user returns
        // here after paying in the web view.
        GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
        super.onDestroy();
    }

    private class PayBankNotifiTask extends DoWorkTask {

        String result;

        public PayBankNotifiTask() {
            super(UserPayBankCardActivity.this, "正在获取信息...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            ContentService cs = new ContentService(UserPayBankCardActivity.this);
            result = cs.getPayBankNotification();
            // A null or empty notice counts as failure, so the views switch to a tip view instead
            // of showing an empty page.
            return result != null && !result.equals("");
        }

        @Override
        protected void doSuccess() {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);

            try {
                // The notice comes URL-encoded and is decoded as UTF-8 in place. If decoding
                // throws, the raw text stays in result.
                result = URLDecoder.decode(result, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Online failures show the load-failed view and the task's message; offline failures
            // show only the no-network view, with no toast.
            if (AndroidUtils.isOnline(getApplicationContext())) {
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.VISIBLE);
                mNoNetTipView.setVisibility(View.GONE);
                Toast.makeText(UserPayBankCardActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
            } else {
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.GONE);
                mNoNetTipView.setVisibility(View.VISIBLE);
            }


        }
    }
}
