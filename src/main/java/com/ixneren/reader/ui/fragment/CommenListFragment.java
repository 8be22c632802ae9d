/*
 * Shows a paged list of comments for one book in a refreshable RecyclerView. The book id, comment
 * type and sort order are stored in the fragment arguments by newInstance and read back in
 * initDatas. On every refresh or load-more they are sent to the presenter along with the current
 * page, and the presenter answers through showCommentList, complete or showError. configViews
 * starts the first load itself, so it relies on bid, comment_type and order already holding the
 * argument values.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.ui.adapter.CommentListAdapter;
import com.ixneren.reader.ui.contract.BookCommentAreaContract;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;

import java.util.HashMap;
import java.util.Map;

public class CommenListFragment extends BaseRVFragment<BookCommentAreaPresenter, CommentAreaData.Comment> implements BookCommentAreaContract.View {


    public long bid;
    public String comment_type;
    public int order;




    /**
     * Use this factory rather than the constructor: initDatas reads all three keys from the
     * arguments Bundle, and a fragment built any other way has no Bundle to read.
     */
    public static final CommenListFragment newInstance(long bid,String comment_type,int order)
    {
        CommenListFragment listFragment = new CommenListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bid",bid);
        bundle.putString("comment_type",comment_type);
        bundle.putInt("order",order);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        bid = bundle.getLong("bid");
        comment_type = bundle.getString("comment_type");
        order = bundle.getInt("order");
    }

    @Override
    public void configViews() {

        // Sets up the adapter, then calls onRefresh so the first page is requested as soon as the
        // views exist.
        initAdapter(CommentListAdapter.class, true, true);
        onRefresh();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator once a request has finished.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onLoadMore() {
        // The base handler runs before params are built, so page carries whatever value start
        // holds after it; onRefresh follows the same order.
        super.onLoadMore();
        Map<String ,String> params = new HashMap<>();
        params.put("page",start + "");
        params.put("comment_type",comment_type);
        params.put("order",order + "");
        mPresenter.getCommentList(bid,params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Map<String ,String> params = new HashMap<>();
        params.put("page",start +"");
        params.put("comment_type",comment_type);
        params.put("order",order + "");
        mPresenter.getCommentList(bid,params);
    }

    @Override
    public void showCommentList(CommentAreaData data) {


        // Appends the received comments to the list through the inherited addData.
        addData(data.data);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }


}
