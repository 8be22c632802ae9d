/*
 * Shows the user's raffle tickets in a pull-to-refresh list, fetched through an injected presenter
 * that answers through showMyRaffleList, showError and complete. The list is requested with type
 * "4" at three points: from configViews, on refresh, and after returning from the web page opened
 * by tapping a ticket. Each response's ticket list goes to the base class addData, and a missing
 * list is passed as null. The presenter is attached in initDatas and detached in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyLotteryListData;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.adapter.MyLotteryAdaprer;
import com.ixneren.reader.ui.contract.MyLotteryListContract;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class MyLotteryActivity extends BaseRVActivity<CardInfo> implements MyLotteryListContract.View{

    /**
     * Same value as the literal type argument that every getMyRaffleList call in this class
     * passes.
     */
    public static final String TYPE_LOTTERY = "4";

    @Inject
    public MyLotteryListPresenter mPresenter;
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

    public static void startActivity(Context context){
        Intent intent = new Intent(context, MyLotteryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
        this.mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        this.initAdapter(MyLotteryAdaprer.class,true,false);
        // start is set to 1 here, and the first request below also passes 1. Later reloads pass
        // whatever value start holds at that moment.
        this.start = 1;
        this.mPresenter.getMyRaffleList(1, "4");
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mRecyclerView.setupRecycler();
        if (mAdapter != null) {
            // Sets the footer layout the adapter uses once no further items can be loaded; skipped
            // if initAdapter produced no adapter.
            mAdapter.setNoMore(R.layout.ellafen_nomore_view);
        }
    }

    @Override
    public void initDatas() {
        this.mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        this.mCommonToolbar.setTitle("");
        this.tv_title.setText("我的抽奖券");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used in onItemClick, so only a return from a ticket's web
        // page reloads the list, with the current start value.
        if (requestCode == 10) {
            this.mPresenter.getMyRaffleList(this.start, "4");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }

    }

    @Override
    public void onItemClick(int position) {
        // getItem can yield null for a position, in which case the tap is ignored and no event is
        // tracked.
        CardInfo cardInfo = mAdapter.getItem(position);
        if (cardInfo == null) {
            return;
        }
        AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("我的","抽奖券使用"));
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", cardInfo.actionUrl);
        // Launched for a result so that onActivityResult can reload the tickets once the page
        // closes.
        this.startActivityForResult(intent, 10);
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first, then the tickets are requested again with whatever
        // start holds afterwards.
        super.onRefresh();
        this.mPresenter.getMyRaffleList(this.start, "4");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        this.loaddingError();
    }

    @Override
    public void showMyRaffleList(MyLotteryListData myLotteryListData) {
        // The tickets sit two levels down, at data.data. If either level is null, addData(null) is
        // called instead, leaving the empty-result handling to the base class.
        if (myLotteryListData.data != null && myLotteryListData.data.data != null) {
            this.addData(myLotteryListData.data.data);
        } else {
            this.addData(null);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_mylottery;
    }
}
