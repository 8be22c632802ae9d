/*
 * Shows the history of used kits in a list. configViews registers a no-more footer layout, sets a
 * linear layout manager and requests the whole list at once; there is no paging, and onRefresh
 * requests the same full list again. showUsedList clears the adapter before adding the result, so
 * each response replaces what was shown.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.ui.adapter.MyKitsHistoryAdapter;
import com.ixneren.reader.ui.contract.MyKitsHistoryContract;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;

import java.util.List;

import javax.inject.Inject;

public class MyKitsHistoryActivity extends BaseRVActivity<MyKitsHistoryResult.DataBean> implements
        MyKitsHistoryContract.View {

    @Inject
    public MyKitsHistoryPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyKitsHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mykitshistory;
    }

    @Override
    public void configViews() {
        initAdapter(MyKitsHistoryAdapter.class, true, false);
        if (mAdapter != null) {
            // Registers the footer layout the adapter uses when there are no more items.
            mAdapter.setNoMore(R.layout.ellafen_nomore_view);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.getUsedList();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("使用记录");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        // Dismisses any open dialog and leaves the error display to the base class's
        // loaddingError.
        dismissDialog();
        loaddingError();
    }

    @Override
    public void showUsedList(List<MyKitsHistoryResult.DataBean> data) {
        // Clearing first keeps a refresh from showing the same records twice.
        mAdapter.clear();
        dismissDialog();
        mAdapter.addAll(data);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The whole list is fetched again; start is not passed.
        mPresenter.getUsedList();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps late presenter callbacks from reaching views of a
        // finished activity.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

}
