/*
 * A recharge screen where the user picks one of five amounts. Clicking an amount view stores the
 * amount as money, a matching paypoin code and count, highlights that view and shows how many K币
 * it earns. The submit handler installed by setListener checks that an amount was chosen, that the
 * device is online and that an account is logged in, and only then starts getSkOrderAsyncTask.
 * That task asks ContentService to create an order and writes the returned notifyAddress and
 * orderNum into the activity's fields, which doSuccess then checks. onDestroy cancels the task if
 * it is still running and the activity is not finishing.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.StringUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.umeng.common.Log;

import java.util.HashMap;

public class UserZyfRechargeActivity extends GroupActivity implements View.OnClickListener {

    private TextView tvStatus;
    private View btnSubmit;
    private StartSmsPay mSmsPay = null;
    private boolean mUseAppUI = true;
    private TextView mTvCount1;
    private TextView mTvCount2;
    private TextView mTvCount3;
    private TextView mTvCount4;
    private TextView mTvCount5;
    private String notifyAddress;
    private String orderNum;
    /**
     * Code sent along with money, set only in onClick: "1" for 2, "2" for 4, and so on up to "5"
     * for 10.
     */
    private String paypoin;
    /**
     * Chosen amount as a decimal string; it stays null until an amount view is clicked, and both
     * the submit check and the order request read it.
     */
    private String money;
    /**
     * money parsed to an int, used only to compute the K币 shown in the status text.
     */
    private int count;
    /**
     * Holds the most recently started order task so that onDestroy can cancel it.
     */
    private getSkOrderAsyncTask odertAsyncTask;

    /**
     * Builds the intent through startForCroup with the given id, for use inside a group.
     */
    public static Intent InstanceForGroup(Context context, long id) {
        Intent intent = startForCroup(context, id, UserZyfRechargeActivity.class);
        return intent;
    }

    public static Intent Instance(Context context) {
        Intent intent = new Intent(context, UserZyfRechargeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_zyf_charge_list);
    }


    private void initView() {
        // The title bar's left button just closes the screen.
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fields are offset from the ids: mTvCount1 is tv_count2, mTvCount2 is tv_count4, and
        // so on up to mTvCount5 on tv_count10. All five share the onClick below.
        mTvCount1 = (TextView) findViewById(R.id.tv_count2);
        mTvCount2 = (TextView) findViewById(R.id.tv_count4);
        mTvCount3 = (TextView) findViewById(R.id.tv_count6);
        mTvCount4 = (TextView) findViewById(R.id.tv_count8);
        mTvCount5 = (TextView) findViewById(R.id.tv_count10);
        tvStatus = (TextView) findViewById(R.id.txt_status);
        btnSubmit = findViewById(R.id.btn_alipay_submit);
        mTvCount1.setOnClickListener(this);
        mTvCount2.setOnClickListener(this);
        mTvCount3.setOnClickListener(this);
        mTvCount4.setOnClickListener(this);
        mTvCount5.setOnClickListener(this);
    }

    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // money and paypoin are always set together in onClick, so both are null until the
                // first amount click; in that case a toast asks for an amount and no order is
                // created.
                if (StringUtil.isNullOrEmpty(money) || StringUtil.isNullOrEmpty(paypoin)) {
                    Toast.makeText(UserZyfRechargeActivity.this, "请选择金额!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in this order: connectivity, then login. Each failure shows its own
                // toast and starts no task.
                if (AndroidUtils.isOnline(UserZyfRechargeActivity.this)) {
                    if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                        Log.e("UserZyfRechargeActivity", money);
                        // A new task is created for each click, and the field keeps only the
                        // latest one, so onDestroy can cancel only that one.
                        odertAsyncTask = new getSkOrderAsyncTask();//易支付充值接口
                        odertAsyncTask.execute("");
                    } else {
                        Toast.makeText(UserZyfRechargeActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UserZyfRechargeActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case sets money, paypoin and count together, gives the clicked view
        // chare_tv_nor_color and gives the other four rv3_shelf_item_name_color.
        switch (v.getId()) {
            case R.id.tv_count2:
                money = "2";
                paypoin = "1";
                count = Integer.parseInt(money);
                mTvCount1.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count4:
                money = "4";
                paypoin = "2";
                count = Integer.parseInt(money);
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count6:
                money = "6";
                paypoin = "3";
                count = Integer.parseInt(money);
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count8:
                money = "8";
                paypoin = "4";
                count = Integer.parseInt(money);
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                break;
            case R.id.tv_count10:
                money = "10";
                paypoin = "5";
                count = Integer.parseInt(money);
                mTvCount1.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount2.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount3.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount4.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                mTvCount5.setTextColor(getResources().getColor(R.color.chare_tv_nor_color));
                break;
            default:
                break;
        }
        // Example: after tv_count6 is clicked, count is 6 and the text reads 可获得300K币 (6 × 50).
        tvStatus.setText("可获得" + String.valueOf(count * 50) + "K币");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels only when the activity is destroyed without finishing, such as on a
        // configuration change. When the screen finishes normally, a running task is left alone.
        if (!isFinishing()) {
            if (odertAsyncTask != null && odertAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                // After cancel(true) the field is cleared so that this activity no longer holds
                // the task.
                odertAsyncTask.cancel(true);
                odertAsyncTask = null;
            }

            if (mSmsPay != null) {
            }
        }

    }


    public class getSkOrderAsyncTask extends DoWorkTask {

        public getSkOrderAsyncTask() {
            // Passes this activity and the loading message shown while the order is fetched.
            super(UserZyfRechargeActivity.this, "正在获取充值信息...");
        }

        @Override
        protected boolean doWork(Object... objects) throws ErrorMsgException {
            Log.e("UserZyfRechargeActivity", money);
            ContentService mHttpService = new ContentService(UserZyfRechargeActivity.this);

            HashMap<String, String> map;
            // money + "00" is string concatenation, so "6" becomes "600" and "10" becomes "1000".
            map = mHttpService.YzfCreateOrder(money + "00");
            // When the map is null, notifyAddress and orderNum keep whatever values an earlier
            // order left in them.
            if (map != null) {
                notifyAddress = map.get("notifyAddress");
                orderNum = map.get("orderNum");
            }

            // Succeeds whenever any map came back, even one missing either key, which is why
            // doSuccess checks the fields for null again.
            return map != null;
        }

        @Override
        protected void doSuccess() {
            // isCancelled becomes true after onDestroy calls cancel(true).
            if (!isCancelled()) {
                if (notifyAddress != null && orderNum != null && paypoin != null && money != null) {
                }
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
        }
    }
}
