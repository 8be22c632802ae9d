/*
 * Lists free-channel book sections in a refreshable, paginated recycler view backed by
 * FreeChannelPresenter. initDatas attaches the presenter, turns the SITE extra into a channel code
 * and requests the first page. Refresh, load-more and a FreeChannelTabChangeEvent all call
 * getFreeFreeBooks with the channel code in mType and the inherited page value start. Results come
 * back through showFreeBooks, which merges them by diffing section types and book ids. complete
 * and showError both close the loading dialog and stop the refresh spinner.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ListDataUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.support.FreeChannelTabChangeEvent;
import com.ixneren.reader.ui.adapter.FreeChannelAdapter;
import com.ixneren.reader.ui.contract.FreeChannelContract;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 免费频道
 */
public class FreeChannelActivity extends BaseRVActivity<EllaFenData.EllaFenItem> implements FreeChannelContract.View{

    @Inject
    public FreeChannelPresenter mPresenter;

    /**
     * Static, so the channel code is shared by every instance and readable through getClassId
     * without an activity reference.
     */
    public static int mType;
    public static final String SITE = "site";


    public static int getClassId() {
        return mType;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, FreeChannelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh always goes back to channel 14, even when initDatas picked 9 or a tab event set
        // another code.
        mType = 14;
        mPresenter.getFreeFreeBooks(mType, start);
    }

    @Override
    public void complete() {
        getDialog().dismiss();
        mRecyclerView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FreeChannelChangeEvent(FreeChannelTabChangeEvent freeChannelTabChangeEvent) {
        // A tab change shows the dialog, switches the channel and restarts at start 1, so the
        // request fetches the new channel from its first page.
        getDialog().show();
        mType = freeChannelTabChangeEvent.getType();
        start = 1;
        mPresenter.getFreeFreeBooks(mType, start);
    }

    @Override
    public void configViews() {
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running sum of vertical scroll deltas since configViews attached this listener.
                mScrollY += dy;
            }
        });
    }

    public int mScrollY;

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // SITE defaults to 2; only 3 maps to channel 9, and every other value maps to 14.
        mType = getIntent().getIntExtra(SITE, 2);
        if (mType == 3) {
            mType = 9;
        } else {
            mType = 14;
        }
        mPresenter.getFreeFreeBooks(mType, start);
        initAdapter(FreeChannelAdapter.class,true,true);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("免费频道");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, then cancels timers held by the adapter, which initDatas created
        // as a FreeChannelAdapter.
        mPresenter.detachView();
        ((FreeChannelAdapter) mAdapter).cancelAllTimers();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showFreeBooks(EllaFenData freeFreeBooks) {
        this.addData(freeFreeBooks.data, new ListDataUtils.DiffCallback<EllaFenData.EllaFenItem>() {
            // When both items have the same type and both book lists are present, they count as
            // unchanged only if the lists have equal length and bookIds match position by
            // position, so [5,7] against [5,8] differs at index 1. Any other pairing, including a
            // null list, counts as unchanged.
            @Override
            public boolean isContentSame(EllaFenData.EllaFenItem oldItem, EllaFenData.EllaFenItem newItem) {
                //书籍排列顺序没有变化， 不刷新
                if (oldItem.type == newItem.type && oldItem.lists != null && newItem.lists != null) {
                    //此处判断两次拉取的列表的bookId是否相同，相同则返回true不刷新
                    if (oldItem.lists.size() != newItem.lists.size()) return false;
                    for (int i = 0; i < oldItem.lists.size(); i++) {
                        if (oldItem.lists.get(i).bookId != newItem.lists.get(i).bookId) {
                            return false;
                        }
                    }
                    return true;
                }
                return true;
            }

            @Override
            public boolean isItemSame(EllaFenData.EllaFenItem oldItem, EllaFenData.EllaFenItem newItem) {
                // Items with equal type are the same row, except type -9999, which never matches,
                // so such items are always treated as new.
                if (oldItem.type == newItem.type && newItem.type != -9999) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showError(Exception errorMsg) {
        getDialog().dismiss();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_freechannel;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more reuses the current channel code with the inherited start value.
        mPresenter.getFreeFreeBooks(mType, start);
    }
}
