/*
 * Shows the screen for opening a monthly subscription, paid either through Alipay or with K-coins.
 * onCreate wires the views, chooses between the content, no-network and load-failed views by
 * connectivity, and starts GetMonthlyTypeTask, which fetches the Alipay and K-coin plan lists. The
 * grid shows the K-coin list, and tapping an entry copies the entry at the same index in both
 * lists into the four price and count fields. The Alipay button submits an order and hands the
 * returned order string to MobileSecurePayer, whose result comes back to mHandler for parsing.
 * Between onCreate and onDestroy, a MessageCenter observer refreshes the account header.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.event.RefreshUserInfoEvent;
import com.ixneren.reader.net.aliPayOrder.AliPayMonthOrderRequest;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.charge.alipay.MobileSecurePayer;
import com.ixneren.readerapi.charge.alipay.ResultChecker;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.AlipayMonth;
import com.ixneren.readerapi.entity.KBMonth;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 包月
 */
public class UserMonthlyDetailActivity extends GroupActivity {

    private TextView txtNickName, txtBanlance, txtMonthlyState, txtPayInfo;
    private NoNetWorkTipView mNoNetTipView;// 无网络的提示
    private LoadNetDataFailedView mLoadDataFailedView;//获取数据失败的提示
    /**
     * Built on the main looper, so initUserInfo touches the views on the UI thread whatever thread
     * MessageCenter sends from.
     */
    private Handler mBroadcastHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 4124 refresh the header; any other message is ignored.
            if (msg.what == 4124) {
                initUserInfo();
            }
        }
    };

    MyAccountMonthAdapter mAdapter;
    private View mPullRefreshListView;

    /**
     * The two plan lists are paired by index: position i in the grid is read from both, so they
     * are assumed to describe the same plans in the same order. GetMonthlyTypeTask replaces both
     * references, and the adapter reads these fields on every call, so it sees the new lists.
     */
    private List<AlipayMonth> mDataList = new ArrayList<AlipayMonth>();
    private List<KBMonth> mDataKbList = new ArrayList<KBMonth>();
    /**
     * The four selection fields start as "0" and are overwritten with the chosen plan's values:
     * kbMonthMoney from getMonthlyKB, alMonthMoney from getMonthlyMoney, and the two counts from
     * getMonthlyNums of each list.
     */
    String kbMonthMoney = "0";
    String alMonthMoney = "0";
    String kbMonthMoneyToNumber = "0";
    String alipayMonthMoneyToNumber = "0";

    private GridView gvRecharge;
    /**
     * Holder of the currently highlighted grid cell; its position field is the index used to read
     * both lists.
     */
    private ViewHolder mLastSelected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_monthly_detail_act);

        mPullRefreshListView = findViewById(R.id.v_root);
        txtBanlance = (TextView) findViewById(R.id.txt_balance);
        txtNickName = (TextView) findViewById(R.id.txt_nickname);
        txtMonthlyState = (TextView) findViewById(R.id.txt_monthly_state_info);


        TextView tvTitle = (TextView) findViewById(R.id.tv_content);
        tvTitle.setText("开通包月");
        findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserMonthlyDetailActivity.this.finish();
            }
        });

        findViewById(R.id.v_alipay_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否连上了网
                if (!AndroidUtils.isOnline(UserMonthlyDetailActivity.this)) {
                    Toast.makeText(UserMonthlyDetailActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断是否登录了
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    Toast.makeText(UserMonthlyDetailActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only null or empty strings are rejected, so the "0" defaults pass this check
                // when no plan has been loaded yet.
                if (alipayMonthMoneyToNumber == null || "".equals(alipayMonthMoneyToNumber) || (alMonthMoney == null || "".equals(alMonthMoney))) {
                    Toast.makeText(UserMonthlyDetailActivity.this, "请选择包月信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                alipayMonthRequest();
            }
        });

        findViewById(R.id.v_kb_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No connectivity or login check happens on this path. Both strings must hold
                // decimal integers or parseInt throws NumberFormatException; for example, a
                // selected plan with monthlyNums "3" and monthlyKB "1500" passes 3 and 1500 along
                // with the group id.
                startActivity(UserOpenMonthlyConfirmActivity.startForCroup(UserMonthlyDetailActivity.this, Integer.parseInt(kbMonthMoneyToNumber), Integer.parseInt(kbMonthMoney), getGroupId()));
            }
        });

        txtPayInfo = (TextView) findViewById(R.id.txt_monthley_tip_info);

        gvRecharge = (GridView) findViewById(R.id.gv_sms_recharge);
        // 设置包月选项列表
        mAdapter = new MyAccountMonthAdapter();
        gvRecharge.setAdapter(mAdapter);
        // The K-coin list is still empty here, so the grid stays blank until the task finishes and
        // doSuccess sets the adapter again.
        mAdapter.notifyDataSetChanged();

        //加载失败
        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {

            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                startActivity(new Intent(UserMonthlyDetailActivity.this, WebBookStoreActivity.class));
            }
        });

        //无网络提示
        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {
            @Override
            public void doRefresh() {
                // Each refresh reloads the plans, even when offline; the task's doFailed then
                // switches to the matching tip view.
                if (AndroidUtils.isOnline(getApplicationContext())) {
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.VISIBLE);
                }
                initMonthData();
            }
        });

        // Offline, the plans are not loaded at start; only the no-network view's refresh triggers
        // initMonthData.
        if (AndroidUtils.isOnline(this)) {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);
            initMonthData();
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }

        initUserInfo();

        //加载失败
        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {

            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                //跳转到书城首页
                startActivity(BookStoreActivity.Instance(UserMonthlyDetailActivity.this));
            }
        });

        //无网络提示
        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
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
                initMonthData();
            }
        });
        // Registration here is paired with the removal in onDestroy.
        MessageCenter.addNewObserver(mBroadcastHandler);
    }

    /**
     * Sends the selected Alipay plan (token, count, amount) as an order request; on success, the
     * server's order string goes to MobileSecurePayer.
     */
    private void alipayMonthRequest() {
        String userTokenId = GlobalApp
                .getInstance()
                .getAccountUtil()
                .getAccount()
                .getUserTokenId();
        AliPayMonthOrderRequest request = new AliPayMonthOrderRequest(userTokenId, alipayMonthMoneyToNumber, alMonthMoney);
        getSpiceManager().execute(request, new RequestListener<AliPayMonthOrderRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(UserMonthlyDetailActivity.this, "提交失败 , 请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(AliPayMonthOrderRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    String orderinfos = response.getData().getOrderinfos();
                    MobileSecurePayer msp = new MobileSecurePayer();
                    // The 1 passed here is the what value handled by mHandler's case 1, which
                    // receives the payment result string as msg.obj.
                    msp.pay(orderinfos, mHandler, 1, UserMonthlyDetailActivity.this, "");
                } else {
                    Toast.makeText(UserMonthlyDetailActivity.this, "提交失败 , 请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so no 4124 message reaches the views of a destroyed
        // activity.
        MessageCenter.removeObserver(mBroadcastHandler);
        super.onDestroy();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Called from onCreate, after each successful plan load, and on the 4124 broadcast. When
        // no one is logged in, it shows a toast and opens the login screen instead of filling the
        // header.
        if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
            Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
            txtBanlance.setText("账户余额:" + account.getBlance() + "K币");
            txtNickName.setText("用户昵称:" + account.getNickName());
            if (account.isMonthly()) {
                String date = account.getStrExpiredDate();
                txtMonthlyState.setText(date + "包月到期");
            } else {
                txtMonthlyState.setText("尚未开通包月");
            }
        } else {
            Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show();
            startActivity(UserLoginActivity.Instance(getApplicationContext()));
        }
    }

    /**
     * Every call starts a new task; the task shows "正在获取包月信息.." while it works.
     */
    public void initMonthData() {
        new GetMonthlyTypeTask(this).execute("");
    }

    /**
     * Grid adapter whose item count and titles come from mDataKbList alone; the Alipay list is
     * consulted only for the paired price.
     */
    private class MyAccountMonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataKbList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataKbList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // New cells get a click listener once; recycled cells keep it and only have their
                // holder's position updated below.
                View vRoot = getLayoutInflater().inflate(R.layout.user_alipay_charge_item, null);
                ViewHolder vh = new ViewHolder();
                vh.txtView = (TextView) vRoot.findViewById(R.id.txt_content);
                vRoot.setTag(vh);
                convertView = vRoot;
                vRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped cell's holder becomes the selection. Each list is read only
                        // when the index is in range, so a shorter list keeps its previous values;
                        // e.g., with three K-coin plans and two Alipay plans, tapping index 2
                        // updates only the K-coin price.
                        mLastSelected = (ViewHolder) v.getTag();
                        if (mDataKbList != null && mLastSelected != null && mLastSelected.position >= 0 && mDataKbList.size() > mLastSelected.position) {
                            KBMonth kbMonth = mDataKbList.get(mLastSelected.position);
                            kbMonthMoney = kbMonth.getMonthlyKB();
                            kbMonthMoneyToNumber = kbMonth.getMonthlyNums();
                        }
                        if (mDataList != null && mLastSelected != null && mLastSelected.position >= 0 && mDataList.size() > mLastSelected.position) {
                            AlipayMonth alipayMonth = mDataList.get(mLastSelected.position);
                            alMonthMoney = alipayMonth.getMonthlyMoney();
                            alipayMonthMoneyToNumber = alipayMonth.getMonthlyNums();
                        }
                        txtPayInfo.setText(Html.fromHtml("需支付<font color=" + getResources().getColor(R.color.rv3_common_text_color) + ">" + alMonthMoney + "</font>元或者<font color=" + getResources().getColor(R.color.rv3_common_text_color) + ">" + kbMonthMoney + "</font>K币"));
                        // Redraws the grid so that only the cell whose position matches
                        // mLastSelected is shown as selected.
                        notifyDataSetChanged();
                    }
                });
            }
            ViewHolder vh = (ViewHolder) convertView.getTag();
            vh.position = position;

            // Until the user taps, the first cell bound at position 0 becomes the default
            // selection and fills the prices and the pay-info line from index 0 of both lists.
            if (mLastSelected == null && position == 0) {
                mLastSelected = vh;
                mLastSelected.position = 0;

                if (mDataKbList != null) {
                    KBMonth kbMonth = mDataKbList.get(mLastSelected.position);
                    kbMonthMoney = kbMonth.getMonthlyKB();
                    kbMonthMoneyToNumber = kbMonth.getMonthlyNums();
                }

                if (mDataList != null) {
                    AlipayMonth alipayMonth = mDataList.get(mLastSelected.position);
                    alMonthMoney = alipayMonth.getMonthlyMoney();
                    alipayMonthMoneyToNumber = alipayMonth.getMonthlyNums();
                }

                txtPayInfo.setText(Html.fromHtml("需支付<font color=" + getResources().getColor(R.color.rv3_common_text_color) + ">" + alMonthMoney + "</font>元或者<font color=" + getResources().getColor(R.color.rv3_common_text_color) + ">" + kbMonthMoney + "</font>K币"));
            }

            String title;

            if (mDataKbList != null) {
                title = mDataKbList.get(position).getMonthlyDescription();
            } else {
                title = mDataList.get(position).getMonthlyDescription();
            }
            vh.txtView.setText(title);
            // setSelected drives the cell's selected-state appearance; exactly the cell matching
            // mLastSelected.position is marked.
            vh.txtView.setSelected(mLastSelected != null && mLastSelected.position == position);
            return convertView;
        }
    }

    class ViewHolder {
        TextView txtView;
        /**
         * Rewritten each time getView binds the holder's view, so it tracks the row the cell
         * currently shows.
         */
        private int position;
    }

    /**
     * Loads both plan lists and then switches the screen between the content and tip views.
     */
    public class GetMonthlyTypeTask extends DoWorkTask {

        public GetMonthlyTypeTask(Context context) {
            // The context argument is not used; the enclosing activity is always the one passed to
            // DoWorkTask.
            super(UserMonthlyDetailActivity.this, "正在获取包月信息..");
        }


        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // The K-coin plans are fetched only when the Alipay fetch returned a list. The task
            // succeeds only when both lists are non-null; otherwise doFailed runs.
            ContentService cs = new ContentService(UserMonthlyDetailActivity.this);
            mDataList = cs.remoteAlipayMonthType();
            if (mDataList != null) {
                mDataKbList = cs.remoteKBMouthType();
                if (mDataKbList != null)
                    return true;
            }
            return false;
        }

        @Override
        protected void doSuccess() {
            // Connectivity is checked again because it may have changed during the fetch.
            if (AndroidUtils.isOnline(getApplicationContext())) {
                mLoadDataFailedView.setVisibility(View.GONE);
                mNoNetTipView.setVisibility(View.GONE);
                mPullRefreshListView.setVisibility(View.VISIBLE);
            } else {
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.GONE);
                mNoNetTipView.setVisibility(View.VISIBLE);
            }

            initUserInfo();
            // Setting the adapter again makes the grid re-query getCount and getView against the
            // newly loaded lists.
            gvRecharge.setAdapter(mAdapter);
        }

        @Override
        protected void doFailed(String tipMsg) {
            // When online, a failure shows the load-failed view; when offline, the no-network
            // view. In both cases the task's message is shown as a toast.
            if (AndroidUtils.isOnline(getApplicationContext())) {
                mLoadDataFailedView.setVisibility(View.VISIBLE);
                mNoNetTipView.setVisibility(View.GONE);
                mPullRefreshListView.setVisibility(View.GONE);
            } else {
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.GONE);
                mNoNetTipView.setVisibility(View.VISIBLE);
            }
            Toast.makeText(UserMonthlyDetailActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, normally the main thread. It parses the Alipay result string, expected in the
     * form resultStatus={...};memo={...};result={...}.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String strRet = (String) msg.obj;
                    try {
                        String memo = "memo=";
                        // The memo is the text between "memo=" and ";result="; for
                        // "resultStatus={9000};memo={ok};result={...}" this gives "{ok}".
                        int imemoStart = strRet.indexOf("memo=");
                        imemoStart += memo.length();
                        int imemoEnd = strRet.indexOf(";result=");
                        memo = strRet.substring(imemoStart, imemoEnd);

                        ResultChecker resultChecker = new ResultChecker(strRet);
                        // A checkSign value of 1 means signature verification failed and shows a
                        // failure dialog; any other value goes on to read the status.
                        int retVal = resultChecker.checkSign();
                        // 验签失败
                        if (retVal == 1) {
                            DialogUtil.createAlertDialog(UserMonthlyDetailActivity.this,
                                    "提示", "支付失败", null).show();
                        } else {
                            // Takes the text from "resultStatus=" up to ";memo", e.g.
                            // "resultStatus={9000}"; only a status beginning with {9000} counts as
                            // success.
                            String resultStatus = strRet.substring(
                                    strRet.indexOf("resultStatus="),
                                    strRet.indexOf(";memo"));
                            // resultStatus 为“9000”代表支付成功
                            if (resultStatus.startsWith("resultStatus={9000}")) {
                                Toast.makeText(UserMonthlyDetailActivity.this, "您已成功开通包月", Toast.LENGTH_SHORT).show();
                                GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();//开通包月成功后立即更新账户信息
                                // RefreshUserInfoEvent is posted 1300 ms later on this thread's
                                // looper, while doCloseGroup runs at once without waiting for it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                                    }
                                }, 1300);
                                doCloseGroup();
                            } else {
                                // 其他状态显示返回的 memo 信息
                                Toast.makeText(UserMonthlyDetailActivity.this, memo.replace("{", "").replace("}", ""), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error, such as a missing marker that makes substring throw,
                        // falls back to showing the raw result string.
                        e.printStackTrace();
                        Toast.makeText(UserMonthlyDetailActivity.this, strRet, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
