/*
 * Shows the signed-in user's spending totals grouped by book and opens a per-book detail screen
 * when a row is tapped. onCreate wires the pull-to-refresh list, the load-failed tip view and the
 * no-network tip view, and starts the first load only if the device is online. Each GetDataTask
 * collects rows into its own resultData, and doSuccess then merges them into the activity's data
 * list. The adapter holds that same data list, so the list is changed in place and the adapter is
 * notified, never replaced.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.ixneren.readerapi.beans.BookPaySummayRecord;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//消费记录
public class MyPayedActivity extends AnalyticsSupportedActivity {

    private PullToRefreshListView mPullRefreshListView;
    private ListView actualListView;
    private LoadNetDataFailedView mLoadDataFailedView;
    private NoNetWorkTipView mNoNetTipView;

    private String bookId;

    /**
     * Builds the launch intent. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity
     * context, such as the application context used elsewhere here. FLAG_ACTIVITY_CLEAR_TOP
     * finishes any activities above an existing instance of this screen in its task.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, MyPayedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("bookId");
        setContentView(R.layout.user_my_list_act);
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txt_title)).setText("消费记录");

        // Field initializers run before onCreate, so data is already a non-empty-safe, empty list
        // here. The adapter keeps this exact list reference, which is why every later update
        // mutates data instead of assigning a new list.
        mAdapter = new MyAdapter(this, data);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Only the pull-down gesture is enabled in this mode, so user refreshes here reload the
        // whole list rather than appending to it.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new GetDataTask(true).execute("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new GetDataTask(false).execute("");
            }
        });
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The refreshable ListView can carry header rows, and these are counted in
                // position. Subtracting them gives the index into data: with one header, tapping
                // position 1 gives index 0. The range check ignores taps on headers or footers.
                int position2 = position - actualListView.getHeaderViewsCount();
                if (position2 >= 0 && position2 < data.size()) {
                    BookPaySummayRecord book = mAdapter.getItem(position2);
                    // Passes only the record's bookId. MyPayedDetailActivity reads it back from
                    // its "bookId" extra to fetch that book's individual payments.
                    startActivity(MyPayedDetailActivity.Instance(getApplicationContext(), book.bookId));
                }
            }
        });
        mAdapter.notifyDataSetChanged();
        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        // The failed-load view calls back into this activity to change the title text or to open
        // the book store.
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                MyPayedActivity.this.startActivity(BookStoreActivity.Instance(MyPayedActivity.this));
            }
        });
        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        // Retry from the no-network tip. It first switches the visible view to match the current
        // connectivity, then always starts a full reload. If the device is still offline, that
        // reload can only end in doFailed's toast.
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
                new GetDataTask(true).execute("");
            }
        });

        // When starting offline, no request is made. The list stays hidden until the no-network
        // tip's retry runs doRefresh.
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
     * The single backing list shared by MyAdapter, the item click handler's bounds check and
     * GetDataTask.doSuccess.
     */
    private List<BookPaySummayRecord> data = new ArrayList<BookPaySummayRecord>();
    private MyAdapter mAdapter;
    private int pagenum = 1;

    /**
     * A new task is created for every load, so resultData always starts empty. doWork fills it,
     * and doSuccess or doFailed then updates the list UI.
     */
    private class GetDataTask extends DoWorkTask {

        private List<BookPaySummayRecord> resultData = new ArrayList<BookPaySummayRecord>();
        private boolean isRefresh;

        public GetDataTask(boolean isRefresh) {
            // The third argument is the inverse of isRefresh: it is false for a full reload and
            // true for the append case.
            super(MyPayedActivity.this, "正在获取信息...", !isRefresh);
            this.isRefresh = isRefresh;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            ContentService contentService = new ContentService(getApplicationContext());
            // The request takes no page or book argument. It fills resultData in place, and an
            // ErrorMsgException thrown here stops doWork before it returns true.
            contentService.getSubscriptionSumGroupByBook(resultData);
            pagenum++;
            return true;
        }

        @Override
        protected void doSuccess() {
            // A refresh replaces the rows, while a non-refresh load appends them. For example,
            // with 3 rows shown and 2 returned, a refresh leaves 2 rows and an append leaves 5.
            if (isRefresh) {
                data.clear();
            }
            data.addAll(resultData);
            // The empty state is only attached after the first successful load. Before that, an
            // empty list shows no tip.
            View emptyView = findViewById(R.id.empty_view);
            TextView txtEmptyTip = (TextView) findViewById(R.id.txt_tip);
            txtEmptyTip.setText("VIP神作精彩纷呈，快去一饱眼福吧!");

            Drawable top = getResources().getDrawable(R.drawable.ic_payed_tip);
            // setCompoundDrawables uses the drawable's current bounds, unlike the
            // WithIntrinsicBounds variant. Without setBounds the icon would have zero size and not
            // appear.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            txtEmptyTip.setCompoundDrawables(null, top, null, null);
            TextView btnOk = (TextView) findViewById(R.id.btn_ok);
            btnOk.setText("去书城首页看看");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this screen before opening the book store, so pressing back from the
                    // store does not return here.
                    MyPayedActivity.this.finish();
                    MyPayedActivity.this.startActivity(BookStoreActivity.Instance(getApplicationContext()));
                }
            });
            actualListView.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
            // Re-applies pull-from-start mode and ends the refresh animation so the header
            // collapses after each load.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // On failure, data is left untouched, so previously shown rows stay visible. Only the
            // refresh state is reset and the message is shown as a toast.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullRefreshListView.onRefreshComplete();
            Toast.makeText(MyPayedActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One static formatter is shared with the row views. It gives minute precision with no
     * seconds, and getView calls it for every bound row.
     */
    public static SimpleDateFormat UserChargeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public class MyAdapter extends BaseAdapter {
        private SystemSettingSharedPreferencesUtils sssp;
        private Context context;
        private List<BookPaySummayRecord> books;

        public MyAdapter(Context context) {
            this.context = context;
        }

        /**
         * The constructor onCreate uses. books is the activity's data list itself, so getCount and
         * getItem always reflect its latest contents.
         */
        public MyAdapter(Context context, List<BookPaySummayRecord> books) {
            this.context = context;
            this.books = books;
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public BookPaySummayRecord getItem(int index) {
            return books.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when no recycled view is offered. Its ViewHolder is kept
            // in the tag, so recycled rows skip the findViewById lookups and are just rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.user_my_charge_list_item, null);
                ViewHolder tag = new ViewHolder(convertView);
                convertView.setTag(tag);
            }
            ViewHolder tag = (ViewHolder) convertView.getTag();
            tag.setData(getItem(position));
            return convertView;
        }

        class ViewHolder {
            BookPaySummayRecord data;
            TextView txtName;
            TextView txtAmount;
            TextView txtDesc;

            public ViewHolder(View vRoot) {
                txtName = (TextView) vRoot.findViewById(R.id.txt_name);
                txtAmount = (TextView) vRoot.findViewById(R.id.txt_amount);
                // The amount is left-aligned and vertically centred in this list only; the detail
                // screen's holder leaves the gravity as set in the layout.
                txtAmount.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                txtDesc = (TextView) vRoot.findViewById(R.id.txt_desc);

                // The arrow marks the row as tappable, matching the item click listener that opens
                // the detail screen.
                vRoot.findViewById(R.id.v_arrow).setVisibility(View.VISIBLE);
            }

            public void setData(BookPaySummayRecord book) {
                this.data = book;
                // The book name is wrapped in 订购<<…>>, and the amount gets the K币 suffix, so an
                // amount of 30 shows as "30K币". The third line shows the most recent payment time.
                txtName.setText("订购<<" + book.bookName + ">>");
                txtAmount.setText(book.amount + "K币");
                txtDesc.setText(UserChargeFormat.format(book.latestDate));
            }

        }
    }
}
