/*
 * Paged list of K-coin records for the current year. On first load, refresh and load more, it
 * calls the presenter's getOrderRecord with the base class's start value and mYear, and appends
 * results through addData. Errors switch the list to its error state, and complete stops the
 * refresh indicator.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util.DateUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.ui.adapter.OrderRecordListAdapter;
import com.ixneren.reader.ui.contract.OrderRecordContract;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;

import javax.inject.Inject;

/**
 * 简    述: K币获取记录
 */
public class OrderRecordActivity extends BaseRVActivity<OrderRecordResult.DataBean> implements OrderRecordContract.View{

    @Inject
    public OrderRecordPresenter mPresenter;
    public final String TAG = OrderRecordActivity.class.getSimpleName();
    /**
     * Set once in initDatas to the current year, so every request, including refreshes, asks for
     * that year.
     */
    public int mYear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_record;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context,OrderRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("K币获得记录");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        // The view is attached before the first request is sent.
        mPresenter.attachView(this);
        initAdapter(OrderRecordListAdapter.class, true, true);
        mYear = DateUtils2.getCurrentYear();
        mPresenter.getOrderRecord(start, mYear);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // start is read after super.onRefresh returns, so the request uses whatever paging
        // position the base class holds at that point.
        super.onRefresh();
        mPresenter.getOrderRecord(start, mYear);
    }

    @Override
    public void onLoadMore() {
        // Same pattern as onRefresh: the base call runs first, then the request uses the current
        // start.
        super.onLoadMore();
        mPresenter.getOrderRecord(start, mYear);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showOrderRecord(OrderRecordResult result) {
        // Results are appended to the list rather than replacing it.
        addData(result.data);
    }

}
