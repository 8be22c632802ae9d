/*
 * Lets a signed-in user top up an account balance through WeChat Pay. The user picks a preset
 * amount or types one, and the screen shows how many K coins it buys plus a bonus quoted by the
 * server. Typing flows through MyAlipayTextWatcher, which launches MyAplipayPresentedAsyncTask to
 * fetch that bonus. Submitting goes through MyAlipayOnclickListener, then CreateOrderAsyncTask,
 * then genPayReq and sendPayReq, with the req, prepareId and submitMoney fields carrying state
 * between the steps. The order step must finish before the request is built and sent, and payment
 * results come back through onResp.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import app.util.Md5Utils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Doubles as the click handler for the six preset amount labels and as the WeChat SDK event
 * handler whose onResp reports payment outcomes.
 */
public class UserWeiXinChargeActivity extends GroupActivity implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * One PayReq instance is created in onCreate and reused; genPayReq overwrites every field it
     * sends before each payment.
     */
    PayReq req;
    /**
     * Built at field initialisation with the activity as its context; sendPayReq registers the app
     * id on it before each send.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Set by CreateOrderAsyncTask from the server's order map and read by its doSuccess; it keeps
     * the last value across attempts.
     */
    private String prepareId;

    /**
     * Delegates to the inherited startForCroup helper so the started screen is tied to the given
     * group id.
     */
    public static Intent InstanceForGroup(Context ctx, long groupId) {
        Intent intent = startForCroup(ctx, groupId, UserWeiXinChargeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_weixin_charge_list);
        req = new PayReq();
        // initView must run before setListener, because setListener attaches listeners to etMoney
        // and btnSubmit, which initView looks up.
        initView();
        setListener();
    }

    private TextView tvPresent;
    private EditText etMoney;
    private View btnSubmit;
    private View mPullRefreshListView;

    private void initView() {
        tvPresent = (TextView) findViewById(R.id.txt_status);
        etMoney = (EditText) findViewById(R.id.et_alipay_recharge);
        btnSubmit = findViewById(R.id.btn_alipay_submit);
        mPullRefreshListView = findViewById(R.id.v_root);
        mTvCount1 = (TextView) findViewById(R.id.tv_count1);
        mTvCount2 = (TextView) findViewById(R.id.tv_count2);
        mTvCount3 = (TextView) findViewById(R.id.tv_count3);
        mTvCount4 = (TextView) findViewById(R.id.tv_count4);
        mTvCount5 = (TextView) findViewById(R.id.tv_count5);
        mTvCount6 = (TextView) findViewById(R.id.tv_count6);
        mTvCount1.setOnClickListener(this);
        mTvCount2.setOnClickListener(this);
        mTvCount3.setOnClickListener(this);
        mTvCount4.setOnClickListener(this);
        mTvCount5.setOnClickListener(this);
        mTvCount6.setOnClickListener(this);
        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        // When data loading fails, the tip view can rename the title bar and send the user to the
        // book store.
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                UserWeiXinChargeActivity.this.startActivity(BookStoreActivity.Instance(UserWeiXinChargeActivity.this));
            }
        });
    }

    private LoadNetDataFailedView mLoadDataFailedView;
    private NoNetWorkTipView mNoNetTipView;

    /**
     * The amount field's watcher drives bonus lookups, the back button finishes the screen, and
     * the submit button starts the payment checks.
     */
    private void setListener() {
        MyAlipayOnclickListener l = new MyAlipayOnclickListener();
        etMoney.addTextChangedListener(new MyAlipayTextWatcher());
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserWeiXinChargeActivity.this.finish();
            }
        });
        btnSubmit.setOnClickListener(l);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type 5 are handled; others are ignored.
        if (baseResp.getType() == 5) {
            // errCode 0 refreshes the account info; any other code closes the group and broadcasts
            // a message with what set to 4125 through MessageCenter.
            if (baseResp.errCode == 0) {
                GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
                Toast.makeText(this, "支付失败!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "支付成功!", Toast.LENGTH_LONG).show();
                doCloseGroup();

                Message msg = Message.obtain();
                msg.what = 4125;
                MessageCenter.broadcast(msg);
            }
        }
    }

    /**
     * Hashes a random number between 0 and 9999, so the nonce takes one of at most 10000 values.
     */
    private String genNonceStr() {
        Random random = new Random();
        return Md5Utils.md5Hex(String.valueOf(random.nextInt(10000)));
    }

    /**
     * Whole seconds since the epoch, e.g. 1234567890 ms becomes 1234567.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Joins the pairs in list order as name=value& and appends key=, then MD5-hashes and
     * upper-cases the result. For pairs appid=a and noncestr=b, the hashed text is
     * appid=a&noncestr=b&key= followed by the key. The list is not sorted here, so the caller
     * decides the order.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");
        String appSign = Md5Utils.md5Hex(sb.toString()).toUpperCase();
        LogUtil.e("WeiXinChargeActivity22", appSign);
        return appSign;
    }

    /**
     * Fills every sent field of req and signs them; it must run before sendPayReq, which sends req
     * as it stands.
     */
    private void genPayReq(String pareId) {

        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_PARTNER_ID";  // 微信支付分配的商户号
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();     // 随机字符串，不长于32位
        req.timeStamp = String.valueOf(genTimeStamp());   // 时间戳
        req.prepayId = pareId;
        // Pairs are added in ascending order of name, and genAppSign keeps that order in the
        // signed text, so any new field must go in at its sorted place.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
        Log.e("WeiXinChargeActivity11", signParams.toString() + "hehe" + genAppSign(signParams));
    }

    private void sendPayReq() {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * The purchase shown is price times 100 K coins, e.g. 30 gives 3000, followed by the bonus
     * text in pre.
     */
    private void setTvPresent(int price, String pre) {
        tvPresent.setText(Html.fromHtml("可购买" + "<font color=#f79348>" + price * 100 + "</font>K币" + ","
                + "获赠" + "<font color=#f79348>" + pre + "</font>K币"));
    }

    private TextView mTvCount1;
    private TextView mTvCount2;
    private TextView mTvCount3;
    private TextView mTvCount4;
    private TextView mTvCount5;
    private TextView mTvCount6;
    private String mMoney;

    /**
     * Each preset writes its amount into etMoney, which fires the text watcher and so a bonus
     * lookup. It then highlights the chosen label and resets the other five.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_count1:
                etMoney.setText("30");
                mTvCount1.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount6.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count2:
                etMoney.setText("50");
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount6.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count3:
                etMoney.setText("100");
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount6.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count4:
                etMoney.setText("300");
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount6.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count5:
                etMoney.setText("500");
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount6.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count6:
                etMoney.setText("1000");
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount6.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                break;
        }
    }

    /**
     * Asks the server for the bonus on one amount and shows it with setTvPresent, or toasts the
     * server's error message.
     */
    private class MyAplipayPresentedAsyncTask extends AsyncTask<String, String, Boolean> {
        private String mPrice;

        public MyAplipayPresentedAsyncTask(Context context, String price) {
            mPrice = price;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        private String presented;
        private String pre;
        private String errMsg;

        /**
         * Succeeds only when remotePresented returns non-null. An ErrorMsgException's message is
         * kept for the toast; other exceptions are not caught here.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            ContentService cs = new ContentService(UserWeiXinChargeActivity.this);
            try {
                presented = cs.remotePresented(mPrice);
                if (presented != null) return true;
            } catch (ErrorMsgException e) {
                errMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Keeps the text before the first K, so a reply of 20K becomes 20. A reply without
                // K leaves pre as an earlier run of this task set it, or null on the first run.
                if (presented.contains("K")) {
                    String[] split = presented.split("K");
                    pre = split[0];
                }
                // mPrice holds the field text from when the task started, so this parses the
                // amount the user had then.
                setTvPresent(Integer.parseInt(mPrice), pre);
            } else {
                Toast.makeText(UserWeiXinChargeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class MyAlipayTextWatcher implements TextWatcher {
        /**
         * Holds the latest lookup so a still-running one can be cancelled when the amount changes
         * again.
         */
        private MyAplipayPresentedAsyncTask mPresentTask;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text starts no lookup, so clearing the field leaves the last bonus line on
            // screen.
            if (!"".equals(etMoney.getText().toString())) {
                mMoney = "";
                Editable editable = etMoney.getText();
                int selectionEnd = Selection.getSelectionEnd(editable);    //获取光标的位置
                // Amounts above 10000 are replaced by 10000. That setText re-enters this method,
                // which then takes the else branch and starts the lookup for 10000.
                if (Integer.parseInt(editable.toString()) > 10000) {
                    etMoney.setText("10000");
                    editable = etMoney.getText();
                    // The cursor is clamped to the shorter text, e.g. typing 123456 with the
                    // cursor at 6 gives 10000 with the cursor at 5.
                    int newLen = editable.length();
                    if (selectionEnd > newLen) {
                        selectionEnd = editable.length();
                    }
                    Selection.setSelection(editable, selectionEnd);
                } else {
                    // Only a RUNNING task is cancelled, and a cancelled AsyncTask skips
                    // onPostExecute, so an older reply cannot overwrite the newer amount's bonus.
                    if (mPresentTask != null && mPresentTask.getStatus() == AsyncTask.Status.RUNNING) {
                        mPresentTask.cancel(true);
                    }
                    mPresentTask = new MyAplipayPresentedAsyncTask(UserWeiXinChargeActivity.this, etMoney.getText().toString());
                    mPresentTask.execute("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The validated amount handed from the submit listener to CreateOrderAsyncTask.
     */
    private String submitMoney = "";

    private class MyAlipayOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == btnSubmit) {
                if (!"".equals(etMoney.getText().toString())) {
                    // Accepts 1 to 10000 inclusive, the same upper bound the text watcher
                    // enforces.
                    if (Integer.parseInt(etMoney.getText().toString()) <= 0 || Integer.parseInt(etMoney.getText().toString()) > 10000) {
                        Toast.makeText(UserWeiXinChargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        submitMoney = "";
                        submitMoney = etMoney.getText().toString();
                    }
                } else if (mMoney != null && !"".equals(mMoney)) {
                    submitMoney = "";
                    submitMoney = mMoney;
                } else {
                    Toast.makeText(UserWeiXinChargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in order of network, login and WeChat installation, each with its own
                // toast, and the order task starts only when all three pass.
                if (AndroidUtils.isOnline(UserWeiXinChargeActivity.this)) {
                    // 判断是否已经登陆！
                    if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                        if (msgApi.isWXAppInstalled()) {
                            //启动一个任务生成prepareid
                            new CreateOrderAsyncTask().execute("");
                        } else {
                            Toast.makeText(UserWeiXinChargeActivity.this, "抱歉!你未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UserWeiXinChargeActivity.this, "请先登录!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UserWeiXinChargeActivity.this, "网络异常!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Creates the order on the server through DoWorkTask, passing it a progress message, then
     * builds and sends the WeChat request on success.
     */
    private class CreateOrderAsyncTask extends DoWorkTask {
        public CreateOrderAsyncTask() {
            super(UserWeiXinChargeActivity.this,
                    "正在获取充值信息...");
        }

        @Override
        protected boolean doWork(Object... obj) throws ErrorMsgException {
            boolean flag = false;
            ContentService cs = new ContentService(UserWeiXinChargeActivity.this);
            // Appending 00 scales the amount by 100, e.g. 30 is sent as 3000, the same factor
            // setTvPresent uses.
            HashMap<String, String> map = cs.WEIxCreateOrderid(submitMoney + "00");
            // flag is true whenever a map comes back, even without an orderNum entry, so doSuccess
            // checks prepareId for null.
            if (map != null) {
                prepareId = map.get("orderNum");
                flag = true;
            }
            return flag;
        }

        @Override
        protected void doSuccess() {
            // genPayReq must come first, since sendPayReq sends whatever req holds.
            if (prepareId != null) {
                genPayReq(prepareId);
                sendPayReq();
            }
        }

        /**
         * Adds no handling of its own on failure.
         */
        @Override
        protected void doFailed(String tipMsg) {
        }

    }
}
