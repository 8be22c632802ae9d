/*
 * Game center list fed by GameCenterPresenter. It loads when the tab becomes visible while the
 * list is empty, and on every pull to refresh. A result either fills the empty adapter directly or
 * is diffed against the current rows, with rows matched by their type. Tapping a row of type 4 or
 * 5 opens the URL of its first entry in WebViewActivity.
 */
package com.ixneren.reader.ui.fragment;

import app.util2.ListDataUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.GameCenterListAdapter;
import com.ixneren.reader.ui.contract.GameCenterContract;
import com.ixneren.reader.ui.presenter.GameCenterPresenter;

/**
 * 游戏中心
 */
public class DisCoverGameCenterFragment extends BaseRVFragment<GameCenterPresenter, GameCenterResult.DataBean> implements GameCenterContract.View {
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
        initAdapter(GameCenterListAdapter.class,false,false,false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gamecenter;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only an empty list triggers a load, so returning to a filled tab reuses its rows.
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
    public void showGameCenter(GameCenterResult baseResult) {
        if(mAdapter.getCount() >0){
          ListDataUtils.applyDiff(mAdapter, baseResult.data, new ListDataUtils.DiffCallback<GameCenterResult.DataBean>() {
                @Override
                public boolean isItemSame(GameCenterResult.DataBean oldItem, GameCenterResult.DataBean newItem) {
                    // Rows are matched by type alone, so two rows of the same type count as the
                    // same item.
                    return oldItem.type==newItem.type;
                }

                @Override
                public boolean isContentSame(GameCenterResult.DataBean oldItem, GameCenterResult.DataBean newItem) {
                    int size = oldItem.lists.size();
                    if (size != newItem.lists.size()) {
                        return false;
                    }

                    for (int i = 0; i < size; i++) {
                        GameCenterResult.DataBean.ListsBean old = oldItem.lists.get(i);
                        GameCenterResult.DataBean.ListsBean news = newItem.lists.get(i);
                        if (!old.imgUrl.equals(news.imgUrl)
                                || !old.gameName.equals(news.gameName)) {
                            break;
                        }
                    }

                    return false;
                }
            });
        }else{
            mAdapter.addAll(baseResult.data);
        }
    }

    @Override
    public void onItemClick(int position) {
        GameCenterResult.DataBean dataBean = mAdapter.getItem(position);
        switch (dataBean.type){
            case 4:
            case 5:
                // Rows of these types need at least one entry in lists, or get(0) throws.
                GameCenterResult.DataBean.ListsBean listsBean = dataBean.lists.get(0);
                WebViewActivity.startActivity(mContext, listsBean.url);
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getGameCenterData();
    }

    public void scrollToTop(){
        // Does nothing while mRecyclerView is null.
        if(mRecyclerView != null){
            mRecyclerView.scrollToPosition(0);
        }
    }
}
