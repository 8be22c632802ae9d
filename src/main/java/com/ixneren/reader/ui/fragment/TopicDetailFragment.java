/*
 * Shows a topic's posts in a pull-to-refresh recycler list, fetching each page from the presenter
 * with the topic id, type, page start and sort order held in fields. The factory stores id and
 * type as arguments, which initDatas reads back before the adapter is built, and the first fetch
 * runs when the fragment becomes visible with an empty list. EventBus events from the host change
 * the type or sort order and reload, or open a sort popup. Vertical scroll deltas go to an
 * optional callback.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.filter.FilterPopupWindow;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.ui.TopicPostAdapter;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.contract.TopicFragmentContract;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailFragment extends BaseRVFragment<TopicFragmentPresenter, Comment> implements TopicFragmentContract.View {
    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * Placeholder only: initDatas overwrites it with the argument value before any fetch.
     */
    public long mId = 10;
    public int mType;
    public String mOrder = "createTime";
    public FilterPopupWindow popupWindow;
    public ForumPostFragment.ScrollChangedCallBack mScrollChangedCallBack;
    public boolean mIsRefresh = true;

    public static TopicDetailFragment instance(long id, int type) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        // Passes each scroll's dy to the callback, which stays null until setScrollChangedCallBack
        // is called.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollChangedCallBack != null) {
                    mScrollChangedCallBack.onScrollChanged(dy);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        // getArguments is non-null only if the fragment was made by instance; with no arguments
        // this line throws.
        mId = bundle.getLong(ID);
        mType = bundle.getInt(TYPE);
        initAdapter(TopicPostAdapter.class, false, true);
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
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads lazily: nothing is fetched until the fragment is first shown, and showing it again
        // with rows present does not reload.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods receive events
        // only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Set before the request so the result can be handled as a refresh rather than an appended
        // page.
        mIsRefresh = true;
        // The page start is reset to 1 except when the adapter's load-more status equals 732, in
        // which case the current start is kept.
        if (mAdapter.getEventDelegate().getStatus() != 732) {
            start = 1;
        }
        mPresenter.getTopicPostList(mId, mType, start, mOrder);
    }

    @Override
    public void showTopicListInfo(ForumPostData data) {
        // A page of exactly one post ends load-more; the page is still appended.
        if (data.data.size() == 1) {
            mAdapter.stopMore();
        }
        addData(data.data);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Same request as onRefresh, but start is left as it is, so the next page is fetched.
        mIsRefresh = false;
        mPresenter.getTopicPostList(mId, mType, start, mOrder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChanged(HotTypeChooseEvent event) {
        mType = event.mType;
        // mType always takes the new value, but only tab index 0 reloads at once; other tabs use
        // it on their next fetch.
        if (event.mTabIndex == 0) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFilter(ShowForumFilterEvent event) {
        // Many fragments may be subscribed; only the one whose host context hash matches the event
        // handles it.
        if (event.hashCode != mContext.hashCode()) {
            return;
        }
        // Built once; the forum id comes from the first event, and later events reuse this popup
        // as it is.
        if (popupWindow == null) {
            SparseArray<FilterItem> data = new SparseArray<>();
            data.put(0, new FilterItem("最近", "order,createTime"));
            data.put(3, new FilterItem("热评", "order,replyCount"));
            data.put(2, new FilterItem("点赞", "order,praiseCount"));
            data.put(1, new FilterItem("综合", "order,score"));
            popupWindow = new FilterPopupWindow(mContext, data, 0);
            popupWindow.setForumId(event.mCategoryId);
        }
        if (mContext instanceof TopicDetailActivity) {
            TopicDetailActivity activity = (TopicDetailActivity) mContext;
            FilterPopupWindow.showCompat(popupWindow, activity.getSpinner());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFilterValue(ChangeForumFilterValueEvent event) {
        if (event.hashCode != mContext.hashCode()) {
            return;
        }
        if (event.mFilter == null) {
            return;
        }
        // Expects "key,value": "order,replyCount" sets mOrder to "replyCount", and "type,2" sets
        // mType to 2; any other key changes nothing, but the list still reloads.
        String[] arr = event.mFilter.split(",");
        if (arr[0].equals("type")) {
            mType = Integer.valueOf(arr[1]);
        } else if (arr[0].equals("order")) {
            mOrder = arr[1];
        }
        onRefresh();
        if (mScrollChangedCallBack != null) {
            // A fixed -100 is sent to the callback after a filter change, as if the list had
            // scrolled up by 100.
            mScrollChangedCallBack.onScrollChanged(-100);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Posts with type 0 are not opened; any other type opens the detail screen with its id and
        // group id.
        if (mAdapter.getItem(position).type != 0) {
            PostDetailActivity.startActivity(mContext, mAdapter.getItem(position).id,
                    mAdapter.getItem(position).groupId);
        }
    }

    public void setScrollChangedCallBack(ForumPostFragment.ScrollChangedCallBack scrollChangedCallBack) {
        mScrollChangedCallBack = scrollChangedCallBack;
    }

    public interface ScrollChangedCallBack {

        void onScrollChanged(int dy);
    }
}
