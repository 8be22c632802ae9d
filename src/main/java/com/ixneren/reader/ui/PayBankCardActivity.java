/*
 * Lets the user top up an account by bank card. It reads the amount and payer fields, requests an
 * order from the server, then hands the returned order number and merchant id to
 * PPInterface.startPPPayment. onCreate binds the views, starts PayBankNotifiTask to load an HTML
 * notice into tvBankRemind, and wires the confirm button. On confirm, setPPInterfaceData copies
 * the inputs into the str* fields and fills in defaults. A worker thread then posts the request
 * through httpURLConnection_post, parses the JSON reply with getJson, and uses handler to run the
 * outcome on the UI thread. The payment plugin reports its result back through responseData.
 */
package com.ixneren.reader.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.alrovan.pppayment.global.PPInterface;
import cn.alrovan.pppayment.global.ResponseDataToMerchant;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.model.PayInfo;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;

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

public class PayBankCardActivity extends BaseActivity implements
        View.OnClickListener, ResponseDataToMerchant {
    Button bt_merchant_confirm;
    EditText ed_merchant_order;
    EditText ed_merchant_username;
    RadioGroup group;
    EditText ed_merchant_payamt;
    EditText ed_merchant_phone;
    EditText ed_merchant_id;
    /**
     * This is overwritten from ed_merchant_id on each confirm. The str* fields below are likewise
     * refilled by setPPInterfaceData before every order request.
     */
    String strMerId = "MERCHANT_ID_PLACEHOLDER";
    String strSubMerId = "";
    String strOrderDesc = "彩票充值";
    String strPhone = "";
    String strUsername = "";
    String strAmt = "";
    String strOrders = "";
    /**
     * The query part of this endpoint is empty; all parameters go in the POST body.
     */
    private static final String SERVER_REQUEST = "https://pay.reader.example/cppay/order.do?";// 服务器请求地址
    private static final String MERCHENT_ID = "TEST_MERCHANT_ID_PLACEHOLDER";
    /**
     * These marker strings are passed to checkOrder to choose which failure toast is shown.
     */
    private static final String INPUT_ERROR = "input error";
    private static final String GET_ORDER_ERROR = "get order error";
    private static final int REQUEST_PPAPPCODE = 1048577;
    ProgressDialog dialog;
    /**
     * This is created in a field initializer, so it is bound to the main looper. Runnables posted
     * to it from the worker thread therefore run on the UI thread.
     */
    Handler handler = new Handler();;

    // ------关于闪付插件------//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_bank_layout);
        setTitle(getString(R.string.title));
        // initPage must come before initData because the notice task's onPostExecute writes into
        // tvBankRemind.
        initPage();
        initData();
        setClickListener();
    }

    private void initData() {
        // This is the same cancel-and-replace pattern used for a refresh. On first creation, task
        // is still null.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        task = new PayBankNotifiTask();
        task.execute("");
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
                // Connectivity is checked before the dialog is built, so when offline only a toast
                // appears.
                if (!AndroidUtils.isOnline(this)) {
                    PromptManager.showToast(getApplicationContext(), "无网络连接",
                            Toast.LENGTH_SHORT);
                    break;
                }
                dialog = new ProgressDialog(PayBankCardActivity.this);
                dialog.setMessage("正在请求订单请稍后...");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                // 判断数据是否合法
                boolean dataFine = setPPInterfaceData();

                if (!dataFine) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    // setPPInterfaceData has already normalised strAmt to a plain integer, so
                    // input "0150" arrives here as "150". An amount below 100, such as 50, stops
                    // here with a toast and no request is sent.
                    if (Integer.parseInt(strAmt) < 100) {
                        PromptManager.showToast(getApplicationContext(),
                                "充值失败，最少充值100kb", Toast.LENGTH_SHORT);
                    } else {
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        });

                        // The order request runs on a plain thread so that network I/O stays off
                        // the UI thread. Every UI change is posted back through handler.
                        new Thread() {

                            private PayInfo payInfo;

                            @Override
                            public void run() {
                                super.run();
                                try {
                                    payInfo = getOrderNumber(
                                            SERVER_REQUEST,
                                            strPhone,
                                            strAmt,
                                            strUsername,
                                            strOrderDesc,
                                            strMerId,
                                            strSubMerId);

                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            // A null payInfo means the response body was empty,
                                            // whether from no connection, an I/O error or an empty
                                            // reply. checkOrder(null) reports this as a network
                                            // problem.
                                            if (payInfo == null) {
                                                dialog.dismiss();
                                                checkOrder(null);
                                                return;
                                            }
                                            // The merchant id comes from the server reply, not
                                            // from the input field. The reserve argument is passed
                                            // as an empty string.
                                            startPP(PayBankCardActivity.this,
                                                    payInfo.getOrderNo(),
                                                    strPhone,
                                                    payInfo.getMerId(),
                                                    strSubMerId,
                                                    "",
                                                    PayBankCardActivity.this);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A reply that is not JSON, or that lacks merId or orderNo,
                                    // ends up here and is reported as an order failure the user
                                    // can retry.
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            checkOrder(GET_ORDER_ERROR);
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                }
                break;
        }
    }

    private void startPP(Context context, String order, String phoneNum,
            String merchantId, String subMerId, String reserve,
            ResponseDataToMerchant responseDataToMerchant) {
        PPInterface.startPPPayment(context, order, phoneNum, merchantId,
                subMerId, reserve, responseDataToMerchant);
    }

    /**
     * Returns false only when the credit or phone-bill payment type is checked. Any other checked
     * button, or none checked (id -1), is accepted. As a side effect it fills the str* fields that
     * the request thread reads.
     */
    private boolean setPPInterfaceData() {
        boolean dataFine = true;
        strOrderDesc = ed_merchant_order.getText().toString();
        strPhone = ed_merchant_phone.getText().toString();
        strUsername = ed_merchant_username.getText().toString();
        strAmt = ed_merchant_payamt.getText().toString();
        strMerId = ed_merchant_id.getText().toString();

        // Blank fields get defaults: the description becomes "彩票充值", the amount "1000", and the
        // merchant id the built-in constant.
        if (strOrderDesc.equals("")) {
            strOrderDesc = "彩票充值";
        }

        if (strUsername.equals("")) {
        }

        if (strAmt.equals("")) {
            strAmt = "1000";
        }

        // Passing the amount through Integer.parseInt and back strips leading zeros, so "00300"
        // becomes "300".
        strAmt = "" + Integer.parseInt(strAmt);

        if (strMerId.equals("")) {
            strMerId = "TEST_MERCHANT_ID_PLACEHOLDER";
        }

        switch (group.getCheckedRadioButtonId()) {
            case R.id.radioButton_creditPay:
                dataFine = false;
                Toast.makeText(PayBankCardActivity.this, "暂不支持信用支付，请选择其他支付方式",
                        Toast.LENGTH_LONG).show();
                break;
            case R.id.radioButton_chargePay:
                dataFine = false;
                Toast.makeText(PayBankCardActivity.this, "暂不支持话费支付，请选择其他支付方式",
                        Toast.LENGTH_LONG).show();
                break;
        }
        return dataFine;
    }

    /**
     * Maps a status string to a toast. Null or empty means a network failure, and each marker
     * constant gets its own message. Any other string returns true and shows no toast.
     */
    private boolean checkOrder(String str) {
        boolean isOrder = false;
        if (str == null || str.equals("")) {
            Toast.makeText(this, "订单请求失败，请检查网络！", Toast.LENGTH_SHORT).show();
        } else if (str.equals(GET_ORDER_ERROR)) {
            Toast.makeText(this, "订单请求失败，请重试！", Toast.LENGTH_SHORT).show();
        } else if (str.equals(INPUT_ERROR)) {
            Toast.makeText(this, "订单金额不正确，请检查输入信息后重试！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            isOrder = true;
        }
        return isOrder;
    }

    private PayInfo getOrderNumber(String url, String phone, String amt,
            String userId, String desc, String id, String subMerId)
            throws JSONException {
        String str = httpURLConnection_post(url, phone, amt, userId, desc, id,
                subMerId);
        // httpURLConnection_post returns an empty string on any failure, so an empty string is
        // treated as no order.
        if (str != null && !str.equals("")) {
            PayInfo j = getJson(str);
            return j;
        }
        return null;
    }

    private PayInfo getJson(String str) throws JSONException {
        // getString throws JSONException when a key is missing, and onClick turns that into
        // GET_ORDER_ERROR. For example, the reply {"merId":"M1","orderNo":"42"} yields a PayInfo
        // holding "M1" and "42".
        JSONObject j = new JSONObject(str);
        String merId = j.getString("merId");
        String orderNo = j.getString("orderNo");
        PayInfo payinfo = new PayInfo();
        payinfo.setMerId(merId);
        payinfo.setOrderNo(orderNo);
        return payinfo;
    }

    private String httpURLConnection_post(String url, String phone,
            String amt, String userId, String desc, String id, String subMerId) {
        BufferedReader reader;
        HttpURLConnection urlConn = null;
        StringBuffer sb = null;
        String str = "";
        URL u = null;
        try {
            // A malformed URL leaves u null, and the method then returns an empty string.
            u = new URL(url);
        } catch (MalformedURLException e) {
        }

        if (u != null) {
            try {
                urlConn = (HttpURLConnection) u.openConnection();
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setRequestMethod("POST");
                urlConn.setUseCaches(false);
                urlConn.setInstanceFollowRedirects(true);
                urlConn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                urlConn.connect();
                DataOutputStream dos = new DataOutputStream(
                        urlConn.getOutputStream()
                );
                // The account token from ReaderApp is sent along with the amount; amt is the only
                // one of the method's parameters that goes into the body. For amt "300", the body
                // is tokenId=<token>&kb=300.
                String tokenId = ReaderApp.getInstance()
                        .getAccountUtil().getTokenId();
                String param = "tokenId=" + tokenId + "&kb=" + amt;
                dos.writeBytes(param);
                dos.flush();
                dos.close();

                reader = new BufferedReader(new InputStreamReader(
                        urlConn.getInputStream()));
                sb = new StringBuffer();
                String readLine = null;
                // Lines are joined with no separators, which is enough for a single JSON object.
                while ((readLine = reader.readLine()) != null) {
                    sb.append(readLine);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                urlConn.disconnect();
            }
        }

        // sb stays null if connecting or reading failed, so the method returns an empty string
        // rather than null.
        if (sb != null) {
            str = sb.toString();
        }
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void responseData(int eventCode, String data) {
        // Only event codes 1 and -4 show a toast. Any other code from the payment plugin is
        // ignored.
        switch (eventCode) {

            case 1:
                PromptManager.showToast(getApplicationContext(), "支付成功",
                        Toast.LENGTH_SHORT);
                break;
            case -4:
                PromptManager.showToast(getApplicationContext(), "支付失败",
                        Toast.LENGTH_SHORT);
                break;
        }

    }

    private PayBankNotifiTask task;
    /** 银行卡充值提示信息 **/
    private String nofiInfo;
    private TextView tvBankRemind;

    /**
     * Loads the bank recharge notice once per onCreate.
     */
    private class PayBankNotifiTask extends AsyncTask<String, String, String> {
        private String errmsg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            ContentService cs = new ContentService(PayBankCardActivity.this);
            try {
                result = cs.getPayBankNotification();
            } catch (ErrorMsgException e) {
                errmsg = e.getErrorMsg();
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The notice arrives URL-encoded, so it is decoded as UTF-8 and rendered as HTML. A
            // null result, as after an ErrorMsgException, or an empty one leaves the text view
            // unchanged.
            if (result != null && !"".equals(result)) {
                try {
                    result = URLDecoder.decode(result, "utf-8");
                    tvBankRemind.setText(Html.fromHtml(result));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            super.onPostExecute(result);
        }
    }
}
