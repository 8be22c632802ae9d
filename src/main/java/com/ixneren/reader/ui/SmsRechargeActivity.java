/*
 * Shows a grid of SMS recharge amounts for one of two charge types, loads the list through
 * ContentService in a background DoWorkTask, and starts the next payment step for the chosen
 * amount. onCreate reads the "charge_type" extra into chargeKind. It then runs initView to find
 * the views, initData to wire the failure and no-network tip views and start the load when online,
 * and setListener to attach click handlers. The task stores the fetched list in mKinds, which the
 * adapter reads. Tapping a grid cell fills money, kb and desc, which the submit listener then
 * reads: type 0 opens a follow-up activity with those values, and type 1 opens a web view whose
 * URL carries the account token and the amount.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.SmsChinaMobileKinds;
import com.ixneren.reader.nil.model.SmsUnicomKinds;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsRechargeActivity extends GroupActivity {

    /**
     * Only 0 or 1 do anything: the value picks which list is fetched, which model class the
     * adapter casts items to, and which submit path runs.
     */
    private int chargeKind = 0;
    private TextView tvRemind, tvKb;
    private View vSubmit;
    private GridView gvRecharge;

    private View mPullRefreshListView;
    private LoadNetDataFailedView mLoadDataFailedView;
    private NoNetWorkTipView mNoNetTipView;
    private SystemSettingSharedPreferencesUtils ssp;
    /**
     * Starts empty so getCount returns 0 before any load; the task replaces the whole list rather
     * than adding to it.
     */
    private List mKinds;
    private MySmsKindsAdapter adapter;
    private TextView txtTitle;
    /**
     * Set by grid cell clicks; money stays 0 until a cell with a parseable price is chosen, and
     * submit rejects 0 with a toast.
     */
    private int money;
    private int kb;
    private String desc;

    /**
     * Builds the launch intent for charge type 0 on top of the base intent that startForCroup
     * makes for the given group id.
     */
    public static Intent InstanceForGroupChinaMobile(Context ctx, long groupId) {
        Intent intent = startForCroup(ctx, groupId, SmsRechargeActivity.class);
        intent.putExtra("charge_type", 0);
        return intent;
    }

    /**
     * Same as the type 0 builder, but marks the intent as charge type 1.
     */
    public static Intent InstanceForGroupChinaUnion(Context ctx, long groupId) {
        Intent intent = startForCroup(ctx, groupId, SmsRechargeActivity.class);
        intent.putExtra("charge_type", 1);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_sms_recharge_layout);
        // A missing extra defaults to 0, so such an intent behaves as type 0.
        chargeKind = getIntent().getIntExtra("charge_type", 0);

        // Order matters: initData uses views found by initView (mPullRefreshListView, txtTitle),
        // and the task it may start uses gvRecharge in doSuccess.
        initView();
        initData();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setTitle(String title) {
        txtTitle.setText(title);
    }

    private void initView() {
        mPullRefreshListView = findViewById(R.id.v_root);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        ssp = new SystemSettingSharedPreferencesUtils(this);
        tvKb = (TextView) findViewById(R.id.tv_sms_recharge_kb);
        tvRemind = (TextView) findViewById(R.id.tv_sms_recharge_remind);
        gvRecharge = (GridView) findViewById(R.id.gv_sms_recharge);
        vSubmit = findViewById(R.id.btn_sms_recharge_submit);
    }

    private void initData() {

        mKinds = new ArrayList();
        adapter = new MySmsKindsAdapter();

        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                startActivity(BookStoreActivity.Instance(SmsRechargeActivity.this));
            }
        });


        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        // On retry it shows the content or the no-network tip by current connectivity and then
        // fetches either way; when still offline, the task's doFailed shows the no-network tip
        // again.
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {
            @Override
            public void doRefresh() {
                if (AndroidUtils.isOnline(getApplicationContext())) {
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.VISIBLE);
                }
                if (chargeKind == 0) {
                    setTitle("短信(移动)充值");
                    getSmsKinds(0);
                }
                if (chargeKind == 1) {
                    setTitle("短信(联通)充值");
                    getSmsKinds(1);
                }
            }
        });

        // At start it fetches only when online; when offline it shows just the no-network tip
        // until the user retries through that view.
        if (AndroidUtils.isOnline(this)) {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);

            if (chargeKind == 0) {
                setTitle("短信(移动)充值");
                getSmsKinds(0);
            }
            if (chargeKind == 1) {
                setTitle("短信(联通)充值");
                getSmsKinds(1);
            }

        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {
        MySmsRechargeClickListener l = new MySmsRechargeClickListener();
        vSubmit.setOnClickListener(l);

        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call starts a new task; doWork does not read the empty-string argument.
     */
    private void getSmsKinds(int kind) {
        MySmsRecharegeTask task = new MySmsRecharegeTask(this, kind);
        task.execute("");
    }

    private class MySmsRechargeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == vSubmit) {

                if (chargeKind == 0) {
                    // A positive money means a cell was chosen and its price parsed as an integer.
                    if (money > 0) {
                        startActivity(SmsRechareToMobileActivity.InstanceForChinaMobile(getApplicationContext(), kb, money, desc));
                    } else {
                        Toast.makeText(SmsRechargeActivity.this, "选择金额错误", Toast.LENGTH_SHORT).show();
                    }
                } else if (chargeKind == 1) {
                    if (money > 0) {
                        // The order request carries the current account token id and the selected
                        // amount as query parameters.
                        String URL = "https://pay.bookpay.example/cunited/createOrder.do?tokenId=" + GlobalApp.getInstance().getAccountUtil().getTokenId() + "&money=" + money;
                        startActivity(MsgWebViewActivity.Instance(getApplicationContext(), "短信(联通)充值", URL));
                    } else {
                        Toast.makeText(SmsRechargeActivity.this, "选择金额错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        }
    }

    /**
     * doWork returns true only when the service returned a non-null list, and false for any mKind
     * other than 0 or 1.
     */
    private class MySmsRecharegeTask extends DoWorkTask {

        private int mKind;
        private Context mContext;

        public MySmsRecharegeTask(Context context, int kind) {
            super(SmsRechargeActivity.this, "正在操作中...");
            this.mContext = context;
            this.mKind = kind;

        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            if (mKind == 0) {
                ContentService cs = new ContentService(mContext);
                // The result replaces the shared mKinds even when null, and in that case doWork
                // returns false.
                mKinds = cs.remoteSmsChinaMobileKinds("chinamobile");
                return (mKinds != null);
            } else if (mKind == 1) {
                ContentService cs = new ContentService(mContext);
                mKinds = cs.remoteSmsUnicomKinds("unicom");
                return (mKinds != null);
            }
            return false;
        }

        @Override
        protected void doSuccess() {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);

            // The adapter is attached only after a successful load, so the grid stays empty until
            // then.
            gvRecharge.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            doCloseGroup();

            // After a successful load, listeners registered with MessageCenter get a message with
            // code 4125.
            Message msg = Message.obtain();
            msg.what = 4125;
            MessageCenter.broadcast(msg);
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Tells a failure while online (error view plus toast) apart from lost connectivity
            // (no-network tip); a null or empty tipMsg falls back to a default toast text.
            if (AndroidUtils.isOnline(getApplicationContext())) {
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.VISIBLE);
                mNoNetTipView.setVisibility(View.GONE);
                Toast.makeText(SmsRechargeActivity.this, (tipMsg == null || "".equals(tipMsg)) ?
                        "无返回数据" : tipMsg, Toast.LENGTH_SHORT).show();
            } else {
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.GONE);
                mNoNetTipView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Refreshes the account info when the screen is destroyed, before the parent's teardown.
        GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
        super.onDestroy();
    }

    private class MySmsKindsAdapter extends BaseAdapter {

        /**
         * Holds the holder of the last tapped cell; getView compares its data with each item to
         * mark at most one cell as selected.
         */
        private ViewHoler mLastSelected;

        @Override
        public int getCount() {
            return mKinds.size();
        }

        @Override
        public Object getItem(int position) {
            return mKinds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The click listener is attached once per inflated view and reads the holder from the
            // clicked view's tag, so it follows whichever item the recycled view currently shows.
            if (view == null) {
                View vRoot = getLayoutInflater().inflate(
                        R.layout.user_alipay_charge_item, null);
                ViewHoler vh = new ViewHoler();
                vh.txtView = (TextView) vRoot.findViewById(R.id.txt_content);
                vRoot.setTag(vh);
                view = vRoot;

                vRoot.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mLastSelected = (ViewHoler) v.getTag();
                        if (chargeKind == 0) {
                            SmsChinaMobileKinds chinaMobileKind = (SmsChinaMobileKinds) mLastSelected.data;

                            tvKb.setText(Html.fromHtml("可获得" + "<font color=#f79348>" + chinaMobileKind.getKb() + "</font>K币"));
                            // Reset before parsing so a non-numeric price leaves money at 0: price
                            // "10" gives money 10, while "abc" gives 0 and submit shows the error
                            // toast.
                            money = 0;
                            try {
                                money = Integer.parseInt(chinaMobileKind.getPrice());
                            } catch (Exception e) {
                            }
                            kb = 0;
                            try {
                                kb = Integer.parseInt(chinaMobileKind.getKb());
                            } catch (Exception e) {
                            }
                            desc = chinaMobileKind.getDescription();


                        } else if (chargeKind == 1) {
                            // Type 1 reads only the price, which is all its submit path uses.
                            SmsUnicomKinds unicomKind = (SmsUnicomKinds) mLastSelected.data;

                            tvKb.setText(Html.fromHtml("可获得" + "<font color=#f79348>" + unicomKind.getKb() + "</font>K币"));
                            money = 0;
                            try {
                                money = Integer.parseInt(unicomKind.getPrice());
                            } catch (Exception e) {
                            }
                        }
                        // Redraws every cell so the selection highlight moves to the tapped one.
                        notifyDataSetChanged();
                    }
                });
            }
            ViewHoler vh = (ViewHoler) view.getTag();
            // Rebinds the item on each call because recycled views move between positions.
            vh.data = getItem(position);

            if (mKinds != null) {
                if (chargeKind == 0) {
                    SmsChinaMobileKinds chinaMobileKind = (SmsChinaMobileKinds) mKinds.get(position);
                    vh.txtView.setText(chinaMobileKind.getPrice() + "元");
                    // Each bound item with a non-empty description overwrites the shared reminder
                    // text, so the most recently bound item's description is the one shown.
                    if (chinaMobileKind.getDescription() != null && !"".equals(chinaMobileKind.getDescription())) {
                        tvRemind.setText(Html.fromHtml(chinaMobileKind.getDescription()));
                    }
                } else if (chargeKind == 1) {
                    SmsUnicomKinds unicomKind = (SmsUnicomKinds) mKinds.get(position);

                    vh.txtView.setText(unicomKind.getPrice() + "元");
                    if (unicomKind.getDescription() != null && !"".equals(unicomKind.getDescription())) {
                        tvRemind.setText(Html.fromHtml(unicomKind.getDescription()));
                    }
                }
            }

            // Selection is decided by equals on the item, so no cell is marked until something is
            // tapped.
            vh.txtView.setSelected(mLastSelected != null
                    && (mLastSelected.data != null)
                    && mLastSelected.data.equals(getItem(position)));

            return view;
        }

        /**
         * Pairs a cell's text view with the item it currently shows.
         */
        private class ViewHoler {
            TextView txtView;
            Object data;
        }
    }
}
