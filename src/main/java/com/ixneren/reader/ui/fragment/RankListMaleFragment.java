/*
 * Shows one ranking list of books in a refreshable list. newInstance packs type, site, time and
 * category_1 into the argument bundle, and initDatas reads them back into fields. configViews
 * builds a RankListAdapter, hands it the type and starts the first load. Refresh and load-more
 * both ask the presenter for the ranking with the four filters plus the base class's start offset.
 * The presenter answers through showRankingList, showError and complete.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.adapter.RankListAdapter;
import com.ixneren.reader.ui.contract.RankListContract;
import com.ixneren.reader.ui.presenter.RankListPresenter;

/***
 * 男生排行
 */
public class RankListMaleFragment extends BaseRVFragment<RankListPresenter, RankingList.Book> implements RankListContract.View {
    public int site;
    public int type;
    public int time;
    public int category_1;


    public RankListMaleFragment() {
    }

    /**
     * These argument keys must match the ones initDatas reads; a key that is missing reads back as
     * 0.
     */
    public static RankListMaleFragment newInstance(int type, int site, int time, int category_1) {
        RankListMaleFragment fragment = new RankListMaleFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("site", site);
        args.putInt("time", time);
        args.putInt("category_1", category_1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        site = bundle.getInt("site");
        type = bundle.getInt("type");
        time = bundle.getInt("time");
        category_1 = bundle.getInt("category_1");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_content;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(RankListAdapter.class, true, true);
        RankListAdapter mMaleBookAdapter = ((RankListAdapter) mAdapter);
        mMaleBookAdapter.setType(type);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getRankList(type, site, time, start, category_1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getRankList(type, site, time, start, category_1);
    }

    @Override
    public void showRankingList(RankingList rankingList) {
        // Only the data list of each response is appended to the adapter.
        addData(rankingList.data);

    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // Stops the refresh indicator once the presenter reports the request finished.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        RankingList.Book book = this.mAdapter.getAllData().get(position);
        // The clicked book's numeric id is passed on as a string, together with its list position.
        BookDetailActivity.startActivity(mContext, "" + book.id, book.bookName, position);
    }

}
