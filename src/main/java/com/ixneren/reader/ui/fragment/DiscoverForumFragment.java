/*
 * Discover-screen forum list built on BaseRVFragment. The first time the fragment becomes visible
 * with an empty adapter, it triggers a refresh. Both refresh and load-more ask the presenter for
 * DEFAULT_COUNT items, starting at the base class's start offset, with the argument "0". Results
 * come back through showForumData, which appends them to the list. An error shows the base class's
 * load-error state, and complete stops the refresh indicator.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.ui.adapter.DiscoverForumAdapter;
import com.ixneren.reader.ui.contract.DiscoverForumContract;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter;

/**
 * 发现页的论坛页面
 */
public class DiscoverForumFragment extends BaseRVFragment<DiscoverForumPresenter, DiscoverForumData.DataBean> implements DiscoverForumContract.View {

    public final int DEFAULT_COUNT = 20;//拉取数量
    public boolean mIsRefresh = true;//是否刷新

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_forum;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        initAdapter(DiscoverForumAdapter.class, false, true, true);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mIsRefresh = true;
        // super.onRefresh() runs before this request, so whatever the base class does to start is
        // done before it is passed to the presenter.
        mPresenter.getForumData("0", start, DEFAULT_COUNT);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getForumData("0", start, DEFAULT_COUNT);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refreshing only when the adapter is empty means becoming visible again with items
        // already loaded does not re-request them.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();//刷新
        }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // Called once a request finishes, so the pull-to-refresh indicator stops whether or not
        // data arrived.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showForumData(DiscoverForumData mDiscoverForumData) {
        //刷新 第一页 默认为第一页起点为1
        if (mIsRefresh || start == 1) {
            mIsRefresh = false;
        }
        addData(mDiscoverForumData.data);//追加数据
    }
}
