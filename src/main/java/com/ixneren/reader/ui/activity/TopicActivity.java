/*
 * Shows an editor-picked book list in a refreshable recycler, loaded through TopicPresenter.
 * configViews sets up the adapter and calls onRefresh at once. Refresh and load-more both call
 * getTopicList with no arguments, and showTopicList adds results only while the adapter is empty.
 * Tapping a row fills the shared analytics map and opens that book's detail page.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.ui.adapter.TopicListAdapter;
import com.ixneren.reader.ui.contract.TopicContract;
import com.ixneren.reader.ui.presenter.TopicPresenter;

import javax.inject.Inject;

public class TopicActivity extends BaseRVActivity<TopicListResult.DataBean> implements TopicContract.View {
    public final String TAG = TopicActivity.class.getSimpleName();

    @Inject
    public TopicPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Reuses the similar-book layout for this list.
        return R.layout.activity_similar_book;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        initAdapter(TopicListAdapter.class, true, false);
        // Starts the first load right after the adapter exists, so showTopicList always has an
        // adapter to fill.
        onRefresh();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("小编私藏");
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showTopicList(TopicListResult result) {
        // Rows are added only when the adapter holds none, so a response that arrives while rows
        // are showing, such as after load-more, adds nothing.
        if (mAdapter.getCount() == 0) {
            mAdapter.addAll(result.data);
        }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTopicList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getTopicList();
    }

    @Override
    public void onItemClick(int position) {
        TopicListResult.DataBean bean = mAdapter.getItem(position);
        // The shared map is cleared first so that keys from an earlier tap do not carry over. The
        // three keys are then set before the detail page opens.
        AnalyticsReporter.sharedMapFour.clear();
        AnalyticsReporter.sharedMapFour.put("BookID", bean.book_id);
        AnalyticsReporter.sharedMapFour.put("BookName", bean.book_name);
        AnalyticsReporter.sharedMapFour.put("Source", "Editor_Collection");
        // Here book_id is passed as is, while TodayFreeActivity converts bookId to a string with +
        // "".
        BookDetailActivity.startActivity(mContext, bean.book_id, bean.book_name, 1);
    }
}
