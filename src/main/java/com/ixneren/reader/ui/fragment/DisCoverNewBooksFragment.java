/*
 * New-book list fed by TopicPresenter. It fetches the topic list when first shown while empty, and
 * on refresh. An empty adapter takes the whole result; otherwise rows are diffed by book_id, and a
 * matched row counts as unchanged when its book_name is equal. Tapping a row opens
 * BookDetailActivity for that book.
 */
package com.ixneren.reader.ui.fragment;

import androidx.core.content.ContextCompat;

import app.util2.ListDataUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.adapter.DiscoverNewBooksAdapter;
import com.ixneren.reader.ui.contract.TopicContract;
import com.ixneren.reader.ui.presenter.TopicPresenter;

/**
 * 新书-普通
 */
@Deprecated
public class DisCoverNewBooksFragment extends BaseRVFragment<TopicPresenter, TopicListResult.DataBean> implements TopicContract.View {

    @Override
    public void complete() {
        // Called when a request ends; it stops the pull-to-refresh spinner.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        initAdapter(DiscoverNewBooksAdapter.class,false,false);
        mRecyclerView.setItemDecoration(ContextCompat.getColor(activity, R.color.white),
                1, 0,  0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_newbooks;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads only while the list is empty, so becoming visible again does not refetch.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception ex) {
        loaddingError();
    }

    @Override
    public void showTopicList(TopicListResult baseResult) {
        if(mAdapter.getCount() >0){
            ListDataUtils.applyDiff(mAdapter, baseResult.data, new ListDataUtils.DiffCallback<TopicListResult.DataBean>() {
                @Override
                public boolean isItemSame(TopicListResult.DataBean oldItem, TopicListResult.DataBean newItem) {
                    return oldItem.book_id==newItem.book_id;
                }

                @Override
                public boolean isContentSame(TopicListResult.DataBean oldItem, TopicListResult.DataBean newItem) {
                    // Only the name is compared, so a change in any other field is not seen as a
                    // content change.
                    return oldItem.book_name.equals(newItem.book_name);
                }
            });
        }else{
            mAdapter.addAll(baseResult.data);
        }
    }

    @Override
    public void onItemClick(int position) {
       TopicListResult.DataBean dataBean = mAdapter.getItem(position);
        // Passes the book's id and name along with a fixed 1.
        BookDetailActivity.startActivity(mContext,dataBean.book_id,dataBean.book_name,1);
    }

    @Override
    public void onRefresh() {
        mPresenter.getTopicList();
    }

    public void scrollToTop(){
        if(mRecyclerView != null){
            mRecyclerView.scrollToPosition(0);
        }
    }
}
