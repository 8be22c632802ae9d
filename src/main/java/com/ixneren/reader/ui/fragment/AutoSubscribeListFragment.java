/*
 * Pages through one tab's auto-subscribed books or audio albums and lets the user cancel one. The
 * isAudio argument set by Companion.newInstance picks which presenter calls are made. Refresh and
 * load-more both go through load, and the presenter answers through showAutoSubscribeList,
 * onSetAutoScribe, showError and complete. The fragment listens on EventBus from initDatas until
 * onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util2.DialogHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.support.DelAutoSubscribeEvent;
import com.ixneren.reader.ui.adapter.AutoSubscribeListAdapter;
import com.ixneren.reader.ui.contract.AutoSubscribeListContract;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of AutoSubscribeListActivity: the books (isAudio false) or the audio albums (true) that
 * are subscribed chapter by chapter on their own. Tapping a row asks whether to cancel it.
 */
public class AutoSubscribeListFragment extends BaseRVFragment<AutoSubscribeListPresenter, AutoSubscribeListResult.DataBean>
        implements AutoSubscribeListContract.View {

    /**
     * Static holder of the factory, called as
     * AutoSubscribeListFragment.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    public boolean isAudio;

    public static final class Companion {
        public AutoSubscribeListFragment newInstance(boolean isAudio) {
            AutoSubscribeListFragment fragment = new AutoSubscribeListFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isAudio", isAudio);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_content;
    }

    @Override
    public void initDatas() {
        // Missing arguments read as the book tab.
        isAudio = getArguments() != null && getArguments().getBoolean("isAudio");
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        initAdapter(AutoSubscribeListAdapter.class, true, true);
        // Loads the first page as soon as the list is set up.
        onRefresh();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        load();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        load();
    }

    private void load() {
        if (isAudio) {
            // Audio lists take a row offset and books take a page number: with start 3 and limit
            // 20, the audio call asks from offset 40 and the book call asks for page 3.
            mPresenter.getAudioAutoSubscribeList((start - 1) * limit);
        } else {
            mPresenter.getAutoSubscribeList(start);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Both tabs receive the row's event; only the tab whose list holds the item answers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelAutoSubscribe(DelAutoSubscribeEvent event) {
        // contains compares with equals, so the event must carry an item equal to one in this
        // list; a null item, or an adapter not yet created, is ignored.
        if (event.item == null || mAdapter == null || !mAdapter.getAllData().contains(event.item)) {
            return;
        }
        AutoSubscribeListResult.DataBean item = event.item;
        // The cancel button gets no listener. Only the confirm button sends the request, with
        // state 0 for an album or with the bookId for a book.
        DialogHelper.showConfirmDialog(mContext, "提示", "确定取消自动订阅？", "取消", null, "确定", (dialog, which) -> {
            if (isAudio) {
                mPresenter.setAudioAutoSubscribe(item.audioDetail.albumId, 0);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("bookId", String.valueOf(item.bookId));
                mPresenter.getSetAutoScibe(params);
            }
        });
    }

    @Override
    public void showAutoSubscribeList(AutoSubscribeListResult result) {
        if (result == null) {
            loaddingError();
            return;
        }
        addData(result.data);
        // A short page ends paging: with limit 20, a page of 13 items stops load-more, while a
        // full page of 20 allows one more request.
        if (result.data == null || result.data.size() < limit) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onSetAutoScribe(BaseBean result) {
        // Reloads the list through onRefresh so the cancelled item no longer shows.
        onRefresh();
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initDatas, so a fragment without a view gets no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
