/*
 * Shows the user's followed circles as a header row, followed by paged topic posts, and loads only
 * while the fragment is visible to the user. mLoaded and mNeedRefresh decide whether becoming
 * visible or resuming triggers a refresh. Login, post-deletion and explicit refresh events only
 * mark the list stale, so it reloads the next time it is shown. The first page rebuilds the
 * adapter, while later pages only append topics. A follow request from a matching
 * AddAttentionEvent goes through the presenter, and its result is rebroadcast with the same list
 * position.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.AddAttentionRefreshEvent;
import com.ixneren.reader.support.ChangeCommunityTabEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.PostDeletedEvent;
import com.ixneren.reader.support.RefreshBookShelfAttentionEvent;
import com.ixneren.reader.ui.adapter.BookShelfAttentionAdapter;
import com.ixneren.reader.ui.fragment.module.contract.BookShelfAttentionContract;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SensorsDataFragmentTitle(title = "关注")
public class BookShelfAttentionFragment extends BaseRVFragment<BookShelfAttentionPresenter, Comment> implements BookShelfAttentionContract.View {
    /**
     * Set only in complete(). Until then every visible moment retries the first load.
     */
    public boolean mLoaded = false;
    public boolean mNeedRefresh = false;

    /**
     * Decided from the first page only. Later pages use it to decide whether to add their topics.
     */
    public boolean mHasAttentionCircle;

    @Bind(R.id.bt_to_community)
    public TextView bt_to_community;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf_attention;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        // Moves the pull-to-refresh spinner's resting point 128dp down.
        mRecyclerView.getSwipeToRefresh().setProgressViewEndTarget(false, DensityUtils.dpToPx(mContext, 128.0F));
        initAdapter(BookShelfAttentionAdapter.class, true, true, false);
        // Throttled, so rapid taps do not post several ChangeCommunityTabEvents.
        ClickThrottles.throttleClick(bt_to_community, view -> EventBus.getDefault().post(new ChangeCommunityTabEvent()));

        TextView mEmptyView = (TextView) mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text);
        mEmptyView.setText("暂时没有关注圈子");
        mEmptyView.setTextSize(16f);
        mEmptyView.setTextColor(getResources().getColor(R.color.rank_other));

        // The cast requires the empty text's parent to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEmptyView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dpToPx(getApplicationContext(), 30.0F);
        mEmptyView.setLayoutParams(layoutParams);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
        // Registered here and unregistered in onDestroy, so stale-marking events are still
        // received while the fragment is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the fragment is shown and has either never finished loading or been
        // marked stale. onResume applies the same rule for returns to the screen.
        if (getUserVisibleHint() && (!mLoaded || mNeedRefresh)) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getAttentionList(start);
        // Cleared after the request is sent, so an event arriving later marks the list stale
        // again.
        mNeedRefresh=false;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getAttentionList(start);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (!mLoaded || mNeedRefresh) {
                onRefresh();
            }
        }
    }

    @Override
    public void showAttentionList(BookShelfAttention.DataBean followBeanList) {
        // A start of 1 is treated as the first page, which replaces everything in the adapter.
        if (start == 1) {
            mHasAttentionCircle = followBeanList.myFollow != null && followBeanList.myFollow.size() > 0;
            bt_to_community.setVisibility(mHasAttentionCircle ? View.GONE : View.VISIBLE);

            // The header row's view type depends on whether any circle is followed: 92 if so, 91
            // if not.
            followBeanList.itemType = mHasAttentionCircle ? 92 : 91;
            // Clear and add run together in one posted task on the RecyclerView, so the list is
            // never left half-rebuilt between them.
            mRecyclerView.getRecyclerView().post(() -> {
                mAdapter.clear();
                mAdapter.add(followBeanList);
                if (mHasAttentionCircle && followBeanList.topic != null && followBeanList.topic.size() > 0) {
                    mAdapter.addAll(followBeanList.topic);
                }
            });
        } else {
            mRecyclerView.getRecyclerView().post(() -> {
                if (mHasAttentionCircle) {
                    mAdapter.addAll(followBeanList.topic);
                } else {
                    // When no circle is followed, later pages add no rows.
                    mAdapter.addAll(new ArrayList());
                }
            });
        }
    }

    @java.lang.Override
    public void showAddAttentionResult(AddAttentionResult addAttentionResult,int position) {
        EventBus.getDefault().post(new AddAttentionRefreshEvent(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attendCircle(AddAttentionEvent addAttentionEvent) {
        // Acts only on events with a positive id that were posted from this fragment's context.
        // Other instances listening for the same event ignore it.
        if (addAttentionEvent.id > 0 && addAttentionEvent.context == mContext) {
            showDialog();
            // The position passes through the presenter and comes back in showAddAttentionResult
            // for the refresh event.
            mPresenter.addAttention("group", addAttentionEvent.id, 1,addAttentionEvent.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent loginEndEvent) {
        mNeedRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDeleted(PostDeletedEvent postDeletedEvent) {
        mNeedRefresh = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshBookShelfAttentionEvent refreshBookShelfEvent) {
        mNeedRefresh = true;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        // Also closes the dialog opened for a follow request, if one was open.
        dismissDialog();
    }


    @Override
    public void complete() {
        // Stops the spinner only if it is showing. A load-more completion leaves it untouched.
        if (mRecyclerView.isRefreshing()) {
            mRecyclerView.setRefreshing(false);
        }
        mLoaded = true;
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaching the adapter ends the list's hold on it once the fragment is destroyed.
        if (mRecyclerView != null)
            mRecyclerView.setAdapter(null);
    }
}
