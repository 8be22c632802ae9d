/*
 * Lists the book comments of one user in a refreshable list. newInstance stores the user id in the
 * argument bundle, and initDatas reads it back into userId, replacing its default of 1.
 * configViews builds a ReaderBookCommentListAdapter and triggers the first load. Refresh and
 * load-more both ask the presenter for that user's comments at the base class's current start
 * offset. Results, errors and completion come back through the view callbacks.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ReaderBookCommentListData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.adapter.ReaderBookCommentListAdapter;
import com.ixneren.reader.ui.contract.ReaderBookCommentContract;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;

/**
 * 书的评论
 */
public class ReaderBookCommentListFragment extends BaseRVFragment<ReaderBookCommentPresenter, Comment> implements ReaderBookCommentContract.View {
    public long userId = 1;

    public static final ReaderBookCommentListFragment newInstance(long userId) {
        ReaderBookCommentListFragment fragment = new ReaderBookCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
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
        initAdapter(ReaderBookCommentListAdapter.class, true, true);
        onRefresh();

    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        // If the bundle lacks this key, getLong returns 0, which overrides the default of 1.
        userId = bundle.getLong("userId");
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getReaderBookComment(userId, start);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getReaderBookComment(userId, start);
    }

    @Override
    public void showReaderBookComment(ReaderBookCommentListData readerBookCommentListData) {
        // Only the commentList part of the response is appended to the adapter.
        addData(readerBookCommentListData.commentList);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    /**
     * Tapping a comment does nothing.
     */
    @Override
    public void onItemClick(int position) {
    }

}
