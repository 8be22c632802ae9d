/*
 * Shows the user's fill-check cards in a list. It reuses the lottery-list presenter and contract,
 * passing TYPE_FILLCHECK as the list type. configViews sets page 1, shows progress and requests
 * the first page immediately; showMyRaffleList appends the returned cards and onRefresh requests
 * again with the current start.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyLotteryListData;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.ui.adapter.MyFillCheckAdapter;
import com.ixneren.reader.ui.contract.MyLotteryListContract;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;

import javax.inject.Inject;

public class MyFillCheckActivity extends BaseRVActivity<CardInfo> implements MyLotteryListContract.View {
    /**
     * Passed as the second argument of every getMyRaffleList call to pick the card list this
     * screen asks for.
     */
    public static final String TYPE_FILLCHECK = "2";
    @Inject
    public MyLotteryListPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyFillCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_myfillcheck;
    }

    @Override
    public void configViews() {
        initAdapter(MyFillCheckAdapter.class, true, false);
        start = 1;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The progress view stays until the adapter receives data or showError calls
        // loaddingError.
        mRecyclerView.showProgress();
        mPresenter.getMyRaffleList(start, TYPE_FILLCHECK);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("我的补签卡");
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
        loaddingError();
    }

    @Override
    public void showMyRaffleList(MyLotteryListData data) {
        // The card list sits two levels deep in the response, at data.data.data.
        addData(data.data.data);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // start is whatever the base onRefresh left it as.
        mPresenter.getMyRaffleList(start, TYPE_FILLCHECK);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

    }

    @Override
    public void onDestroy() {
        // Here the presenter is detached after super.onDestroy, unlike the account and history
        // screens.
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();

    }

}
