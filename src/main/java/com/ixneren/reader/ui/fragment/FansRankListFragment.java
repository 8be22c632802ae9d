/*
 * Shows a book's fan ranking as a paged list. The book id travels in the fragment arguments, and
 * configViews sets up the adapter and starts the first load. Both refresh and load-more ask the
 * presenter for the list from the current start. Results come back through showFansRankingList,
 * which appends the records and stops paging when no next page exists.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.ui.adapter.FansRankListAdapter;
import com.ixneren.reader.ui.contract.FansRankListContract;
import com.ixneren.reader.ui.presenter.FansRanListPresenter;

/**
 * One page of a book's fan ranking (FansRanklistActivity), loaded page by page.
 */
public class FansRankListFragment extends BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>
        implements FansRankListContract.View {
    public long bookId;

    /**
     * Passing the id through arguments keeps it available when the system re-creates the fragment;
     * initDatas reads it back.
     */
    public static FansRankListFragment newInstance(long bookId) {
        FansRankListFragment fragment = new FansRankListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("bookId", bookId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_content;
    }

    @Override
    public void initDatas() {
        // A fragment created without newInstance has no arguments, and this call then fails.
        bookId = getArguments().getLong("bookId");
    }

    @Override
    public void configViews() {
        initAdapter(FansRankListAdapter.class, true, true);
        onRefresh();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        // start is read only after the base class's onRefresh has run, so the request uses
        // whatever value that call leaves.
        super.onRefresh();
        mPresenter.getFansRankList(bookId, start);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getFansRankList(bookId, start);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void showFansRankingList(FansRankListData data) {
        // A null response or a null page is shown as a load error and adds nothing to the list.
        if (data == null || data.page == null) {
            loaddingError();
            return;
        }
        addData(data.page.recordWithIndex);
        if (!data.page.hasNext) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }
}
