/*
 * Shows a paged reward ranking list for a given bid, type and time. newInstance packs those three
 * values into the fragment's arguments, initDatas reads them back into fields, and configViews
 * sets up the adapter and starts the first load. Refresh and load-more both ask the presenter for
 * rankings at the current start offset. The presenter answers through showRewardRank, which
 * appends rows, or through showError, and complete ends the refresh indicator.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.ui.adapter.RewardRankListAdapter;
import com.ixneren.reader.ui.contract.RewardRankContract;
import com.ixneren.reader.ui.presenter.RewardRankPresenter;

public class RewardRankListFragment extends BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>
        implements RewardRankContract.View {
    /**
     * These three are filled from the arguments in initDatas and passed unchanged to every
     * presenter request.
     */
    public long bid;
    public int mType;
    public int mTime;

    @Override
    public int getLayoutResId() {
        return R.layout.list_content;
    }

    @Override
    public void initDatas() {
        // Expects the arguments set by newInstance; any key that was never put reads back as 0.
        Bundle bundle = getArguments();
        bid = bundle.getLong("bid");
        mType = bundle.getInt("type");
        mTime = bundle.getInt("time");
    }

    public static RewardRankListFragment newInstance(long bid, int type, int time) {
        RewardRankListFragment rewardRankListFragment = new RewardRankListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("bid", bid);
        arguments.putInt("type", type);
        arguments.putInt("time", time);
        rewardRankListFragment.setArguments(arguments);
        return rewardRankListFragment;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void complete() {
        // Stops the list's refresh indicator when the presenter signals that the request has
        // ended.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(RewardRankListAdapter.class, true, true);
        // Calling onRefresh here loads the first page as soon as the views are configured, without
        // waiting for the user to pull.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // start is read after super.onLoadMore returns, so any offset change the base class makes
        // there already applies to this request.
        mPresenter.getRewardRank(bid, mType, mTime, start);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same order as onLoadMore: start is read only after super.onRefresh has run.
        mPresenter.getRewardRank(bid, mType, mTime, start);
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
    public void showRewardRank(RewardRankResult rewardRank) {
        // Rows in rewardRank.data go to addData. Nothing here clears old rows, so any reset on
        // refresh is left to the base class.
        addData(rewardRank.data);
    }
}
