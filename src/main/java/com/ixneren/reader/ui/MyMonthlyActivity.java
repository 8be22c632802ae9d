/*
 * Shows a paged list of monthly subscription records from ContentService in a pull-to-refresh
 * list, each with its amount and start-to-end period. onCreate wires up the list, the adapter, a
 * no-network tip view and a load-failed view, and starts a first load only when the device is
 * online. Each load runs a GetDataTask. A refresh sets the shared pagenum to 1, doWork fetches
 * page pagenum into the task's own list, and doSuccess merges it into the adapter's data, advances
 * pagenum and sets up the empty-state view. Network errors from the service are turned into
 * ErrorMsgException and reported as a toast by doFailed.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.beans.UserMonthlyRecord;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.NetErrorException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 包月记录Act
 */
public class MyMonthlyActivity extends AnalyticsSupportedActivity {

    /**
     * A day-precision pattern used for both ends of a subscription period, in the device's default
     * time zone.
     */
    public static SimpleDateFormat UserChargeFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The adapter reads this same list, so tasks change it and then call notifyDataSetChanged.
     */
    private List<UserMonthlyRecord> data = new ArrayList<UserMonthlyRecord>();
    private MyAdapter mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    private ListView actualListView;
    /**
     * The page to request next. Each refresh task sets it to 1, and doSuccess advances it, so it
     * moves only after a page has been merged into data.
     */
    private int pagenum = 1;
    private NoNetWorkTipView mNoNetTipView;
    private LoadNetDataFailedView mLoadDataFailedView;

    /**
     * NEW_TASK allows launching from a non-Activity context. CLEAR_TOP reuses an existing instance
     * and closes the activities above it.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, MyMonthlyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_my_list_act);
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("包月记录");

        mAdapter = new MyAdapter(this, data);

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setMode(Mode.BOTH);

        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh: the constructor resets pagenum to 1, and doSuccess clears data before
                // appending.
                new GetDataTask(true).execute("");
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A load-more that appends page pagenum to what is already shown.
                new GetDataTask(false).execute("");
            }
        });

        mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            public void onLastItemVisible() {
            }
        });

        actualListView = mPullRefreshListView.getRefreshableView();
        // The adapter is attached to the inner ListView that the wrapper holds.
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setState(State.RELEASE_TO_REFRESH, true);
        mAdapter.notifyDataSetChanged();

        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        // Copies a given title into the title bar, or opens the book store. onCreate and doRefresh
        // below only ever set this view to GONE.
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {

            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                startActivity(BookStoreActivity.Instance(MyMonthlyActivity.this));
            }

        });
        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {

            @Override
            public void doRefresh() {
                // Shows the list or the tip by current connectivity, always hides the load-failed
                // view, and then starts a refresh in either case.
                if (AndroidUtils.isOnline(getApplicationContext())) {
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    mLoadDataFailedView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.VISIBLE);
                }
                new GetDataTask(true).execute("");
            }

        });

        // Data is fetched at launch only when online. Offline, the tip view's refresh callback
        // starts the first load.
        if (AndroidUtils.isOnline(this)) {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);
            new GetDataTask(true).execute("");
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds rows to the list passed at construction, which onCreate sets to the activity's data.
     */
    public class MyAdapter extends BaseAdapter {
        private List<UserMonthlyRecord> books;
        private Context context;
        private SystemSettingSharedPreferencesUtils sssp;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public MyAdapter(Context context, List<UserMonthlyRecord> books) {
            this.context = context;
            this.books = books;
        }

        @Override
        public int getCount() {
            return this.books.size();
        }

        @Override
        public UserMonthlyRecord getItem(int position) {
            return this.books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.user_my_charge_list_item, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.setData(getItem(position));
            return convertView;
        }

        class ViewHolder {

            TextView txtName;
            TextView txtAmount;
            TextView txtDesc;
            UserMonthlyRecord data;

            public ViewHolder(View vRoot) {
                txtName = (TextView) vRoot.findViewById(R.id.txt_name);
                txtAmount = (TextView) vRoot.findViewById(R.id.txt_amount);
                txtDesc = (TextView) vRoot.findViewById(R.id.txt_desc);
            }

            public void setData(UserMonthlyRecord book) {
                this.data = book;
                this.txtName.setText(book.desc);
                this.txtAmount.setText(book.amount + "K币");
                // The period shows as start至end. Each end goes through Long.valueOf and is
                // formatted as epoch milliseconds with the day pattern.
                this.txtDesc.setText(UserChargeFormat.format(Long.valueOf(book.startTime)) + "至" + UserChargeFormat.format(Long.valueOf(book.endTime)));
            }
        }
    }

    /**
     * Loads one page into resultData. That list is merged into data only in doSuccess, so a
     * failure leaves the shown rows as they were.
     */
    private class GetDataTask extends DoWorkTask {

        private List<UserMonthlyRecord> resultData = new ArrayList<UserMonthlyRecord>();
        private boolean isRefresh = false;

        public GetDataTask(boolean isRefresh) {
            // The third argument is true only for pull-ups. Resetting pagenum here makes a
            // refresh's doWork request page 1.
            super(MyMonthlyActivity.this, "正在获取信息...", isRefresh == false);
            this.isRefresh = isRefresh;
            if (isRefresh) {
                pagenum = 1;
            }
        }

        @Override
        protected boolean doWork(Object... params)
                throws ErrorMsgException {
            try {
                ContentService serv = new ContentService(getApplicationContext());
                // Refreshes and pull-ups both pass pagenum here. For a refresh it is already 1
                // from the constructor.
                serv.getMonthlyRecords(pagenum, resultData);
                return true;
            } catch (NetErrorException e) {
                // Wraps a network failure in the ErrorMsgException that doWork declares, keeping
                // its localized message.
                throw new ErrorMsgException(e.getLocalizedMessage());
            }
        }

        @Override
        protected void doSuccess() {
            // A refresh replaces the earlier pages, while a pull-up appends to them.
            if (isRefresh)
                data.clear();
            data.addAll(resultData);
            // Advancing only after the merge keeps pagenum in step with what is shown. For
            // example, a refresh loads page 1 and sets pagenum to 2, then a failed pull-up leaves
            // it at 2, so the next pull-up asks for page 2 again.
            pagenum += 1;
            // The empty-state tip, icon and button are set up again on each success. The ListView
            // shows this view whenever data is empty.
            View emptyView = findViewById(R.id.empty_view);
            TextView txtEmptyTip = (TextView) findViewById(R.id.txt_tip);
            txtEmptyTip.setText("还木有包月过?那你真out了!\n开通包月,全站VIP图书免费畅读!");
            Drawable top = getResources().getDrawable(R.drawable.ic_monthly_tip);
            // setCompoundDrawables needs bounds, so the icon is given its minimum size.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            txtEmptyTip.setCompoundDrawables(null, top, null, null);
            TextView btnOk = (TextView) findViewById(R.id.btn_ok);
            btnOk.setText("我要包月");
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This screen is finished first and the subscription detail screen is started
                    // afterward, so pressing back from there does not return here.
                    finish();
                    startActivity(UserMonthlyDetailActivity.startForNewCroup(getApplicationContext(), UserMonthlyDetailActivity.class));
                }
            });
            actualListView.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
            // Restores both pull directions and closes the refresh indicator.
            mPullRefreshListView.setMode(Mode.BOTH);
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Closes the indicator on failure too, so another pull is possible, and then toasts
            // the message built in doWork.
            mPullRefreshListView.setMode(Mode.BOTH);
            mPullRefreshListView.onRefreshComplete();
            Toast.makeText(MyMonthlyActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
