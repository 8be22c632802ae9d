/*
 * Shows the locally stored OpenHistory records as a refreshable list and opens a detail screen for
 * the entry tapped. configViews installs an empty-state view and the ExploreHistoryListAdapter,
 * then calls onRefresh, which asks the injected presenter for the history; the presenter answers
 * through showExploreHistory, complete or showError. The clear menu action deletes every
 * OpenHistory row through the application's DAO session and then empties the adapter, so the
 * stored history and the list are emptied together.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.adapter.ExploreHistoryListAdapter;
import com.ixneren.reader.ui.contract.ExploreHistoryContract;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import javax.inject.Inject;

import test.greenDAO.bean.OpenHistory;

/**
 * Each adapter row is one OpenHistory record, and the activity is its own item click listener.
 */
public class ExploreHistoryActivity extends BaseRVActivity<OpenHistory>
        implements ExploreHistoryContract.View,
        OnRvItemClickListener<OpenHistory> {

    @Inject
    public ExploreHistoryPresenter mPresenter;
    @Bind(R.id.tv_title)
    public TextView tv_title;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,ExploreHistoryActivity.class));
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {

        // Empty-state view telling the user no history exists yet; it is handed to the recycler
        // view below.
        View emptyView = View.inflate(mContext, R.layout.empty_page_container, null);
        ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.empty_page_icon);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.empty_page_content_title);
        TextView tvEmptyContent = (TextView) emptyView.findViewById(R.id.empty_page_content);
        ivEmptyIcon.setImageResource(R.drawable.consume_empty_icon);
        tvEmptyTitle.setText("暂无历史记录");
        tvEmptyContent.setText("浏览过的内容在这里查看");
        mRecyclerView.setEmptyView(emptyView);

        // The first load is started here instead of waiting for a pull-to-refresh.
        initAdapter(ExploreHistoryListAdapter.class,true,false);
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("浏览历史");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.explore_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets teardown proceed even if injection never set mPresenter.
        if (mPresenter!=null)mPresenter.detachView();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear){
            // The database rows are deleted first and the adapter is then emptied to match; the
            // item is still passed to the superclass and reported to analytics afterwards.
            ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao().deleteAll();
            mAdapter.clear();
        }
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return optionsItemSelected;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getExploreHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showExploreHistory(List<OpenHistory> bookInfos) {
        // Rows are added only while the adapter is empty, so a repeated delivery does not append
        // duplicates, and a list that already has rows is left as it is.
        if (mAdapter.getCount() == 0) {
            mAdapter.addAll(bookInfos);
        }
    }

    @Override
    public void onItemClick(int position) {
        OpenHistory clickHistory = mAdapter.getItem(position);
        // Type 1 marks an audio entry, opened by its numeric id, so getBid() must be non-null here
        // because it is unboxed with intValue(). Any other type is treated as a book: the shared
        // analytics map is cleared and refilled with the book id, name and this screen as source
        // before BookDetailActivity starts.
        if (clickHistory.getType() == 1) {
            AudioDetailActivity.Companion.startActivity(mContext, clickHistory.getBid().intValue());
        } else {
            AnalyticsReporter.sharedMapFour.clear();
            AnalyticsReporter.sharedMapFour.put("BookID", String.valueOf(clickHistory.getBid()));
            AnalyticsReporter.sharedMapFour.put("BookName", clickHistory.getBookName());
            AnalyticsReporter.sharedMapFour.put("Source", "Browse_History");
            BookDetailActivity.startActivity(mContext, clickHistory.getBid() + "",clickHistory.getBookName(),1);
        }
    }

    @Override
    public void onItemClick(View view, int position, OpenHistory data) {

    }
}
