/*
 * Shows the ranking overview list. RankListTop3Presenter loads the data, showRankingListTop3 puts
 * it into the RecyclerView through RankListTop3RecyclerViewAdapter, and the swipe-refresh spinner
 * follows the request through the inherited isLoadFinish flag. The first load is started from
 * configViews, and pulling down repeats the same request.
 */
package com.ixneren.reader.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.swipe.reveal.core.refresh.RefreshListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.ui.adapter.RankListTop3RecyclerViewAdapter;
import com.ixneren.reader.ui.contract.RankListTop3Contract;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

import javax.inject.Inject;

/**
 * 排行榜
 */
public class RanklistTop3Activity extends BaseActivity implements RankListTop3Contract.View {
    @Bind(R.id.swiperefreshlayout)
    public IxnerenSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Inject
    public RankListTop3Presenter rankListTop3Presenter;

    public RefreshListener listener;

    @Override
    public void configViews() {
        // The same listener serves pull-to-refresh and the first load started below.
        listener = () -> {
            rankListTop3Presenter.getRankListTop3();
        };
        swipeRefreshLayout.setOnRefreshListener(listener);
        // Posted so it runs after layout; if the load has already ended through complete or
        // showError, the spinner is never shown.
        swipeRefreshLayout.post(() -> {
            if (!isLoadFinish) {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Calling onRefresh directly starts the first load without a pull gesture.
        listener.onRefresh();
    }

    @Override
    public void initDatas() {
        rankListTop3Presenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        //设置左边的toolbar的内容
        mCommonToolbar.setTitle("");
        tv_title.setText("排行榜");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranklist_top3;

    }

    @Override
    public void showRankingListTop3(RankingListTop3 rankingListTop3) {
        // Each result replaces the layout manager and the adapter, so a refresh rebuilds the list
        // from the new data.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new RankListTop3RecyclerViewAdapter(mContext, rankingListTop3));
    }

    @Override
    public void showError(Exception e) {
        // An error and a completion both stop the spinner and mark the load as finished.
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankListTop3Presenter != null)
            rankListTop3Presenter.detachView();
    }
}
