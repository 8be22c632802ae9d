/*
 * Runs on BaseRVActivity's hooks. setupActivityComponent injects mPresenter, initDatas attaches
 * this view to it, configViews sets up the adapter and starts the first load, and onDestroy
 * detaches it. Loads are requested by item offset. The presenter answers through
 * showFreeChannelList, showError and complete.
 */
package com.ixneren.reader.ui.activity;


import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioFreeLimit;
import com.ixneren.reader.ui.adapter.AudioListAdapter;
import com.ixneren.reader.ui.contract.AudioFreeChannelContract;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 限免听书 (the album free channel): the audiobooks that are free for a limited time, paged by
 * item offset.
 */
public class AudioFreeChannelActivity extends BaseRVActivity<AudioDetailResult.AudioDetail> implements AudioFreeChannelContract.View {

    @Inject
    public AudioFreeChannelPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.act_freechannel;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("限免");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The adapter must exist before onRefresh runs, since load-more later reads its count.
        initAdapter(AudioListAdapter.class, true, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always asks for offset 0.
        mPresenter.getFreeChannelList(0);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The offset is the number of items already shown. For example, with 20 items loaded, the
        // next request starts at 20.
        mPresenter.getFreeChannelList(mAdapter.getCount());
    }

    /**
     * Tapping an item does nothing.
     */
    @Override
    public void onItemClick(int position) {
    }

    /**
     * A first page replaces the list, a later one is appended; an empty later page ends the
     * paging.
     */
    @Override
    public void showFreeChannelList(AudioFreeLimit data, boolean loadMore) {
        List<AudioDetailResult.AudioDetail> items = data.getItems();
        // A null item list is treated as empty, so addData and the isEmpty check never see null.
        if (items == null) {
            items = Collections.emptyList();
        }
        addData(items);
        // An empty first page does not stop load-more; only an empty later page does.
        if (loadMore && items.isEmpty()) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // Ends the refresh spinner after every request, whether it succeeded or failed.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base teardown, so it stops calling back into this
        // view.
        mPresenter.detachView();
        super.onDestroy();
    }
}
