/*
 * Shows a paged list of charge records from ContentService in a pull-to-refresh list. onCreate
 * wires up the list, its adapter and a no-network tip view, and starts a first load only when the
 * device is online. Each load runs a GetDataTask. A refresh resets the shared pagenum to 1, doWork
 * fetches one page into the task's own list, and doSuccess merges that page into the data list the
 * adapter reads, then sets up the empty-state view. Pulling down reloads from page 1, and pulling
 * up appends the next page.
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
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.beans.UserChargeRecord;
import com.ixneren.readerapi.exception.ErrorMsgException;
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
 * 充值记录Act
 */
public class MyChargeActivity extends AnalyticsSupportedActivity {

    /**
     * A shared static formatter. format(Object) treats the boxed Long as milliseconds since the
     * epoch and shows it to the minute in the device's default time zone.
     */
    public static SimpleDateFormat UserChargeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * The adapter holds this same list by reference, so GetDataTask changes it and then calls
     * notifyDataSetChanged to redraw the rows.
     */
    private List<UserChargeRecord> data = new ArrayList<UserChargeRecord>();
    private MyAdapter mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    private ListView actualListView;
    /**
     * The page a pull-up will request next. Every refresh task sets it back to 1, and doWork
     * advances it after each service call that does not throw.
     */
    private int pagenum = 1;
    private NoNetWorkTipView mNoNetTipView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance and closes the activities above it.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, MyChargeActivity.class);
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
        txtTitle.setText("充值记录");

        mAdapter = new MyAdapter(this, data);

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which appends the next page.
        mPullRefreshListView.setMode(Mode.BOTH);

        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh: the task constructor resets pagenum to 1, and doSuccess replaces the
                // list contents.
                new GetDataTask(true).execute("");
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A load-more. After the first refresh, pagenum is 2, so this requests page 2 and
                // leaves pagenum at 3 if the call succeeds.
                new GetDataTask(false).execute("");
            }
        });

        mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            public void onLastItemVisible() {
            }
        });

        actualListView = mPullRefreshListView.getRefreshableView();
        // The adapter goes on the inner ListView that the pull-to-refresh wrapper holds, not on
        // the wrapper itself.
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setState(State.RELEASE_TO_REFRESH, true);
        mAdapter.notifyDataSetChanged();

        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {

            @Override
            public void doRefresh() {
                // Picks the list or the tip by current connectivity, then starts a refresh in
                // either case.
                if (AndroidUtils.isOnline(getApplicationContext())) {
                    mNoNetTipView.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    mNoNetTipView.setVisibility(View.VISIBLE);
                }
                new GetDataTask(true).execute("");
            }

        });

        // Only the online branch loads data at launch. When offline, nothing is fetched until the
        // tip view's refresh callback runs.
        if (AndroidUtils.isOnline(this)) {
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);
            new GetDataTask(true).execute("");
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds rows to the list given at construction. Changes to that list show up once
     * notifyDataSetChanged is called.
     */
    public class MyAdapter extends BaseAdapter {
        private List<UserChargeRecord> books;
        private Context context;
        private SystemSettingSharedPreferencesUtils sssp;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public MyAdapter(Context context, List<UserChargeRecord> books) {
            this.context = context;
            this.books = books;
        }

        @Override
        public int getCount() {
            return this.books.size();
        }

        @Override
        public UserChargeRecord getItem(int position) {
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

        public void setData(List<UserChargeRecord> books) {
            notifyDataSetChanged();
        }

        class ViewHolder {

            TextView txtName;
            TextView txtAmount;
            TextView txtDesc;
            UserChargeRecord data;

            public ViewHolder(View vRoot) {
                txtName = (TextView) vRoot.findViewById(R.id.txt_name);
                txtAmount = (TextView) vRoot.findViewById(R.id.txt_amount);
                txtDesc = (TextView) vRoot.findViewById(R.id.txt_desc);
            }

            public void setData(UserChargeRecord book) {
                this.data = book;
                this.txtName.setText(book.desc);
                // The amount is joined with the unit suffix, so an amount of 50 shows as 50K币.
                this.txtAmount.setText(book.amount + "K币");
                // createDate goes through Long.valueOf and is then formatted as epoch milliseconds
                // with the minute-level pattern.
                this.txtDesc.setText(UserChargeFormat.format(Long.valueOf(book.createDate)));
            }
        }
    }

    /**
     * Loads one page. Results go into resultData first and reach data only in doSuccess, so a
     * failed load leaves the visible list as it was.
     */
    private class GetDataTask extends DoWorkTask {

        private List<UserChargeRecord> resultData = new ArrayList<UserChargeRecord>();
        private boolean isRefresh = false;

        public GetDataTask(boolean isRefresh) {
            // The third argument is true only for pull-up loads. pagenum is reset when the task is
            // built, before doWork runs.
            super(MyChargeActivity.this, "正在获取信息...", isRefresh == false);
            this.isRefresh = isRefresh;
            if (isRefresh) {
                pagenum = 1;
            }
        }

        @Override
        protected boolean doWork(Object... params)
                throws ErrorMsgException {
            ContentService serv = new ContentService(getApplicationContext());
            // A refresh always asks for page 1, and a pull-up asks for pagenum. If this call
            // throws, the increment is skipped, so the same page is requested on the next pull-up.
            serv.getChargeRecords(isRefresh ? 1 : pagenum, resultData);
            pagenum += 1;
            return true;
        }

        @Override
        protected void doSuccess() {
            // A refresh drops the earlier pages before appending, while a pull-up keeps them.
            if (isRefresh)
                data.clear();
            data.addAll(resultData);
            // The empty-state view is set up again on each success with its tip text, top icon and
            // a button that opens the charge screen. The ListView shows it whenever the adapter
            // has no rows.
            View emptyView = findViewById(R.id.empty_view);
            TextView txtEmptyTip = (TextView) findViewById(R.id.txt_tip);
            txtEmptyTip.setText("亲，您尚未充值哦");
            Drawable top = getResources().getDrawable(R.drawable.ic_charge_tip);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum width and height.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            txtEmptyTip.setCompoundDrawables(null, top, null, null);
            TextView btnOk = (TextView) findViewById(R.id.btn_ok);
            btnOk.setText("马上去充值");
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(UserChargeActivity.InstanceForNewGroup(getApplicationContext(), ""));
                }
            });
            actualListView.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
            // Restores both pull directions and ends the refresh indicator so the list can take
            // the next pull.
            mPullRefreshListView.setMode(Mode.BOTH);
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Ends the pull indicator on failure as well, so the user can pull again, and then
            // shows the error text.
            mPullRefreshListView.setMode(Mode.BOTH);
            mPullRefreshListView.onRefreshComplete();
            Toast.makeText(MyChargeActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
