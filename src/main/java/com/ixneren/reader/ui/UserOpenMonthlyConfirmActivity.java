/*
 * Shows a confirmation screen for buying a monthly subscription paid in K币 (the in-app currency),
 * then charges the account on the server. onCreate reads the month count and price from the
 * intent. If the user is logged in, it registers mHandler with MessageCenter and runs LoadData.
 * LoadData refreshes the account, fills the labels and broadcasts 4124, which mHandler uses to
 * redraw the balance and nickname. The OK button either sends the user to the top-up screen or
 * runs PayAsyncTask, which charges the account and broadcasts 4125 on success.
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
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

public class UserOpenMonthlyConfirmActivity extends GroupActivity {
    /**
     * Number of months to buy, read from the "month_num" extra, or 1 when the extra is absent.
     */
    private int monthNum;
    /**
     * Price in K币, read from the "kb_payed" extra, or 300 when the extra is absent; onCreate
     * compares it with the balance before paying.
     */
    private int kbPayed;

    private TextView txtBanlance;
    private TextView txtNickName;
    private TextView txtMonthlyState;
    private TextView txtKB;

    /**
     * Runs on the main thread so it can touch the TextViews. It gets messages only after onCreate
     * registers it, which happens only for a logged-in user. It re-reads the cached account on
     * every 4124 broadcast, and the null check skips the redraw when no account is cached.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4124:
                    Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
                    if (account != null) {
                        txtBanlance.setText("账户余额：" + account.getBlance() + "K币");
                        txtNickName.setText("用户昵称：" + account.getNickName());
                    }
            }
        }
    };

    /**
     * setFlags replaces any flags GroupActivity.startForCroup had set, so the intent carries only
     * NEW_TASK and CLEAR_TOP before the two extras are added.
     */
    public static Intent startForCroup(Context ctx, int monthNum, int kbpayed, long groupId) {
        Intent intent = GroupActivity.startForCroup(ctx, groupId, UserOpenMonthlyConfirmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("month_num", monthNum);
        intent.putExtra("kb_payed", kbpayed);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monthNum = getIntent().getIntExtra("month_num", 1);
        kbPayed = getIntent().getIntExtra("kb_payed", 300);

        setContentView(R.layout.user_open_monthly_confirm_act);
        txtBanlance = (TextView) findViewById(R.id.txt_balance);
        txtNickName = (TextView) findViewById(R.id.txt_nickname);
        txtMonthlyState = (TextView) findViewById(R.id.txt_month_state);
        txtKB = (TextView) findViewById(R.id.txt_balance_payed);

        TextView titleTextView = (TextView) findViewById(R.id.tv_content);
        titleTextView.setText("开通包月");

        findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the user is not logged in, the OK button gets no listener and nothing is loaded or
        // registered, so the screen keeps its layout defaults.
        if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
            Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
        } else {
            findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.isOnline(UserOpenMonthlyConfirmActivity.this)) {
                        Toast.makeText(UserOpenMonthlyConfirmActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                            Toast.makeText(UserOpenMonthlyConfirmActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                        } else {
                            // The balance comes back as text and is parsed as a whole number. For
                            // example, a balance of 250 against a price of 300 opens the top-up
                            // screen, while a balance of 300 goes on to pay.
                            int blance = Integer.parseInt(GlobalApp.getInstance().getAccountUtil().getAccount().getBlance());
                            if (blance < kbPayed) {
                                Intent intent = UserChargeActivity.InstanceForNewGroup(UserOpenMonthlyConfirmActivity.this,
                                        "您当前余额不足，请先充值");
                                startActivity(intent);
                            } else {
                                new PayAsyncTask().execute("");
                            }
                        }
                    }
                }
            });
            // The handler is registered before LoadData starts, so it is already listening when
            // LoadData's success broadcast of 4124 goes out.
            MessageCenter.addNewObserver(mHandler);
            new LoadData().execute("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the handler so that later broadcasts no longer reach this finished activity.
        MessageCenter.removeObserver(mHandler);
    }

    /**
     * Expects a cached account, since it calls methods on it without a null check. A month counts
     * as 30 days here, so monthNum 3 shows "90天".
     */
    private void initView() {
        Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
        txtBanlance.setText("账户余额：" + account.getBlance() + "K币");
        txtNickName.setText("用户昵称：" + account.getNickName());
        txtMonthlyState.setText("包月时长：" + monthNum * 30 + "天");
        txtKB.setText("支付K币：" + kbPayed + "K币");
    }

    public class PayAsyncTask extends DoWorkTask {
        public PayAsyncTask() {
            super(UserOpenMonthlyConfirmActivity.this, "正在支付...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            ContentService cs = new ContentService(UserOpenMonthlyConfirmActivity.this);
            // A true result from the server leads to doSuccess and a false one to doFailed.
            return cs.remotePayMonth(monthNum);
        }

        @Override
        protected void doSuccess() {
            // Asks for a fresh sync of the account so the balance shown elsewhere reflects the
            // charge, then closes the screen and broadcasts 4125 to the other observers.
            GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
            Toast.makeText(UserOpenMonthlyConfirmActivity.this, "您已成功开通包月", Toast.LENGTH_SHORT).show();
            finish();
            Message msg1 = Message.obtain();
            msg1.what = 4125;
            MessageCenter.broadcast(msg1);
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(UserOpenMonthlyConfirmActivity.this, "支付失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private class LoadData extends DoWorkTask {

        public LoadData() {
            super(UserOpenMonthlyConfirmActivity.this, "正在刷新账户信息...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // Because of the short-circuit, the refresh is attempted only while logged in; a
            // logged-out user ends in doFailed.
            return GlobalApp.getInstance().getAccountUtil().isLogined() &&
                    GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
        }

        @Override
        protected void doSuccess() {
            initView();
            // The 4124 broadcast also reaches this activity's own handler, which rewrites the same
            // two labels, and lets other registered screens redraw the account.
            MessageCenter.broadcast(Message.obtain(null, 4124));
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(UserOpenMonthlyConfirmActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
