/*
 * Shows a paged list of comment replies for one user, loaded through the injected presenter. The
 * view is set up in configViews, which starts the first load; refresh and load-more both request
 * replies for userId from the base class's start value. The presenter reports back through
 * showReaderReplyList, which appends rows, or showError, and tapping a row opens that comment's
 * detail screen.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.ReaderReplyListData;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.adapter.ReaderCommentReplyListAdapter;
import com.ixneren.reader.ui.contract.ReaderCommentReplyContract;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter;

public class ReaderCommentReplyListFragment extends BaseRVFragment<ReaderCommentReplyPresenter,ReaderPageData.Comment> implements ReaderCommentReplyContract.View{

	/**
	 * Replaced in initDatas by the value newInstance stores in the arguments.
	 */
	public long userId = 1;

	public static final ReaderCommentReplyListFragment newInstance(long userId) {
		ReaderCommentReplyListFragment fragment = new ReaderCommentReplyListFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void complete() {
		// Stops the refresh indicator once a request has finished.
		mRecyclerView.setRefreshing(false);
	}

	@Override
	public void configViews() {
		initAdapter(ReaderCommentReplyListAdapter.class,true,true);
		onRefresh();
	}

	@Override
	public void initDatas() {
		userId = getArguments().getLong("userId");
	}

	@Override
	public void onItemClick(int position) {
		ReaderPageData.Comment comment = mAdapter.getItem(position);
		BookCommentDetailActivity.startActivity(mContext,comment.bid,comment.commentid,-1);
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		mPresenter.getReaderCommentReplyList(userId,start);
	}

	@Override
	public void onRefresh() {
		// The base-class step runs before the request that reads start.
		super.onRefresh();
		mPresenter.getReaderCommentReplyList(userId,start);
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
	public void showReaderReplyList(ReaderReplyListData readerReplyListData) {
		// Appends the page's replies to the adapter's existing items.
		addData(readerReplyListData.replyList);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.list_content;
	}
}
