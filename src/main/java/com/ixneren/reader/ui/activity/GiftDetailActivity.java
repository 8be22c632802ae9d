/*
 * Shows a paged list of gifts for one book whose id arrives as the "book_id" extra. initDatas
 * stores the id in the static mBookId, requests the page given by the base class's start value and
 * creates the adapter. Refresh and load-more repeat getGiftsList with the same id and the current
 * start. Pages arrive in showGiftList, which appends them with addData. The reward button opens
 * the reward screen for the same book.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import lib.reader.common.utils.NavigationUtils;
import app.util.ToastUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.GiftData;
import com.ixneren.reader.ui.adapter.GiftAdapter;
import com.ixneren.reader.ui.contract.GiftContract;
import com.ixneren.reader.ui.presenter.GiftPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

public class GiftDetailActivity extends BaseRVActivity<GiftData.Gift> implements GiftContract.View {
    /**
     * Same text as the literal key that start and initDatas use.
     */
    public static final String BOOK_ID = "book_id";
    /**
     * Static, so it is shared by every instance, and each newly created screen overwrites it.
     */
    public static String mBookId;
    @Inject
    public GiftPresenter mPresenter;

    /**
     * Builds the two footers, "more" and "no more". Each is wrapped in a FrameLayout of
     * match-parent width and wrap-content height.
     */
    private void configLoadMoreView() {
        FrameLayout layout = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        FrameLayout layout1 = new FrameLayout(mContext);
        layout1.setLayoutParams(params);
        View view = LayoutInflater.from(this).inflate(R.layout.common_more_view_margin, layout);
        View view1 = LayoutInflater.from(this).inflate(R.layout.common_nomore_view_margin, layout1);
        // setMore registers this activity as the load-more listener, which is how onLoadMore gets
        // called.
        mAdapter.setNoMore(view1);
        mAdapter.setMore(view, this);
    }

    public static void start(Context context, String s) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("book_id", s);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // configLoadMoreView uses mAdapter, which initDatas creates, so the footers depend on
        // initDatas running first.
        configLoadMoreView();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        String s = mBookId = getIntent().getStringExtra("book_id");
        mPresenter.getGiftsList(s, start);
        initAdapter(GiftAdapter.class, true, false);
        mRecyclerView.showProgress();
        ((GiftAdapter) mAdapter).setBookId(mBookId);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("\u793c\u7269\u4fe1\u606f");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Asks for the page matching the base class's current start value.
        mPresenter.getGiftsList(mBookId, start);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item only shows a toast. The super call and the analytics tracking run for
        // every item.
        if (item.getItemId() == R.id.action_gift_help) {
            ToastUtils.showToast("404 404 404");
        }
        // Super's result is kept so it can be returned after the item is tracked.
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return onOptionsItemSelected;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getGiftsList(mBookId, start);
    }

    @OnClick(R.id.rtv_reward)
    public void rewardUser() {
        // Uses the static mBookId, so it names the book of the most recently created screen.
        NavigationUtils.startReward(mContext, mBookId);
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showError(Exception e) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showGiftList(GiftData data) {
        // A short first page gets a taller footer container
        if (start == 1 && data.data.size() < 5) {
            // The container view sits inside the footer currently held by the adapter's event
            // delegate. LayoutParams heights are in pixels. For example, a first page of 3 gifts
            // enlarges it, while 5 or more gifts, or any page with start other than 1, leave it
            // alone.
            View view = mAdapter.getEventDelegate().getFooter().getView().findViewById(R.id.container);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = 1080;
            view.setLayoutParams(layoutParams);
        }
        // Appends through the base class's addData.
        addData(data.data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_giftdetail;
    }

    @Override
    public void onItemClick(int i) {}
}
