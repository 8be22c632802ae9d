/*
 * Lists the comments for one book, identified by the bid extra, in a refreshable RecyclerView. It
 * is marked as deprecated. initDatas reads bid (0 when missing), attaches the presenter, sets up
 * CommentListAdapter and triggers the first refresh. The comment menu action opens
 * CommentBookActivity through ImageHelper.runAfterLogin with request code 203, and
 * onActivityResult refreshes the list when that request returns. Loaded comments are appended to
 * the adapter, and both completion and errors stop the refresh indicator.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ImageHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.ui.adapter.CommentListAdapter;
import com.ixneren.reader.ui.contract.BookCommentAreaContract;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

/**
 * 已弃用
 */
@Deprecated
public class BookCommentAreaActivity extends BaseRVActivity<CommentAreaData.Comment> implements
        BookCommentAreaContract.View, OnRvItemClickListener<CommentAreaData.Comment> {

    public long pageId = 1;
    public long bid;

    @Inject
    public BookCommentAreaPresenter mPresenter;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    public static final String INTENT_ID = "bid";

    public static void startActivity(Context context, long bid) {
        context.startActivity(new Intent(context, BookCommentAreaActivity.class).putExtra(INTENT_ID, bid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment_area;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书评区");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookcomment, menu);
        MenuItem commentItem = menu.findItem(R.id.action_comment);
        // Taps on an action view do not reach onOptionsItemSelected by themselves, so the listener
        // forwards the tap there and then records it for analytics.
        commentItem.getActionView().setOnClickListener(v -> {
            onOptionsItemSelected(commentItem);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // Must be read before onRefresh and before the comment menu action, because both work with
        // this book id.
        bid = getIntent().getLongExtra(INTENT_ID, 0L);
        mPresenter.attachView(this);
        initAdapter(CommentListAdapter.class, true, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Refreshes after request 203 whatever the result code is, so the list reloads even if the
        // comment screen was cancelled.
        switch (requestCode) {
            case 203:
                onRefresh();
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showCommentList(CommentAreaData result) {
        // Appends result.data to the rows the adapter already holds.
        mAdapter.addAll(result.data);
    }

    @Override
    public void showError(Exception e) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int viewType, CommentAreaData.Comment data) {

    }

    @Override
    public void onDestroy() {

        // Here the presenter is detached before super.onDestroy, while the other activities detach
        // after it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroy();
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_comment) {
            // The 203 request code matches the refresh case in onActivityResult, so the list
            // reloads when the comment screen returns.
            ImageHelper.runAfterLogin(mContext, () -> {
                CommentBookActivity.startActivityForResult(this, 1, bid, 0, 203);
            });
        }
        // The base result is kept and returned after the menu item is reported to analytics.
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }
}
