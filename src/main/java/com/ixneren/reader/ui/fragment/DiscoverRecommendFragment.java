/*
 * Shows a paged recommendation list filtered by a stored tag key and a sex value. Refresh requests
 * page 1 and load-more requests the next page. The presenter answers with showItemDatas, showError
 * or complete, and each of these clears isLoading and closes the dialog. Page 1 results replace
 * the list, while later pages are appended. The tag key is kept in PreferenceStore under
 * "BOOKSHOP_TAGS_TYPE" plus sex, and a main-thread EllaFenRefreshLabelEvent rewrites it and
 * refreshes. The EventBus subscription runs from initDatas to onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.support.EllaFenRefreshLabelEvent;
import com.ixneren.reader.ui.adapter.DiscoverRecommendBooksAdapter;
import com.ixneren.reader.ui.contract.DiscoverRecommendContract;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverRecommendFragment extends BaseRVFragment<DiscoverRecommendPresenter, EllaFenData.EllaFenItem> implements DiscoverRecommendContract.View {

    /**
     * Current page, set to 1 by refresh and raised by load-more.
     */
    public int page = 1;
    /**
     * Fixed value passed to the presenter with every request.
     */
    public int type = 2;
    /**
     * Default "0"; it also forms the preference key suffix.
     */
    public String sex = "0";
    public boolean isLoading;
    public String key;
    public List<EllaFenData.EllaFenItem> dataLists = new ArrayList<>();
    public EllaFenData localEllaFenData = new EllaFenData();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_recommend;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        initAdapter(DiscoverRecommendBooksAdapter.class, false, true);
        EventBus.getDefault().register(this);

        // With sex "0" this reads the key "BOOKSHOP_TAGS_TYPE0".
        key = PreferenceStore.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);

        // Stays 0 until the first onRefresh sets it to 1.
        page = 0;

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onDestroy() {
        dismissDialog();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initDatas.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        isLoading = false;
        // Rolls back a failed load-more so the next attempt asks for the same page: if page 3
        // fails, page becomes 2 and the next load-more requests 3 again. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        loaddingError();
    }

    @Override
    public void complete() {
        dismissDialog();
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        isLoading = true;
        page = 1;
        // Rereads the key on every refresh, so a tag saved by refreshLabel is used.
        key = PreferenceStore.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
        mPresenter.getData("17K", page, PreferenceStore.getInstance().getValue(TAG + "PAGE" + page), type, sex, key);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Arguments are evaluated left to right, so ++page runs first and the stored value uses
        // the new number: from page 1, page 2 is requested with key TAG+"PAGE2".
        mPresenter.getData("17K", ++page, PreferenceStore.getInstance().getValue(TAG + "PAGE" + page), type, sex, key);
        isLoading = true;
    }

    /**
     * 可见且列表为空时刷新数据
     */
    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (visible) {
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void showItemDatas(EllaFenData ellaFenData) {
        dismissDialog();
        isLoading = false;
        // A first-page result replaces the list, and any later page is appended.
        if (page == 1) {
            dataLists.clear();
            mAdapter.clear();
        }
        mAdapter.addAll(ellaFenData.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabel(EllaFenRefreshLabelEvent event) {
        showDialog();
        key =event.labelId;
        // Stores the label under the current sex, so the onRefresh that follows reads back the
        // same key.
        PreferenceStore.getInstance().putString("BOOKSHOP_TAGS_TYPE" + sex, key);
        onRefresh();
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
