/*
 * Lists hot forum groups page by page through ForumHotPresenter, which calls back into
 * showForumHot, showAddAttentionResult, showError and complete. Loading starts when the tab first
 * shows with an empty list, on pull-to-refresh and on load-more, and each request sends the
 * inherited start value with mType. EventBus events arrive while the fragment is registered,
 * between onCreate and onDestroy. They either switch mType for tab 0 or request a follow toggle,
 * whose target stays in mGroupInfo until the result updates it.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumHot;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.support.RefreshBookShelfAttentionEvent;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.adapter.ForumHotAdapter;
import com.ixneren.reader.ui.contract.ForumHotContract;
import com.ixneren.reader.ui.presenter.ForumHotPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HotForumFragment extends BaseRVFragment<ForumHotPresenter, GroupInfo> implements ForumHotContract.View {
    public static final String TYPE = "type";
    /**
     * Sent with every request; it starts at 1, and only onHotTypeChanged changes it.
     */
    public int mType = 1;

    public boolean isRefresh = true;

    public GroupInfo mGroupInfo;

    @Override
    public void initDatas() {
        initAdapter(ForumHotAdapter.class, true, true);
    }

    public static HotForumFragment instance() {
        return new HotForumFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Fetches only while the list is empty, so returning to this tab keeps the groups already
        // loaded.
        if (isVisible) {
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        isRefresh = true;
        mPresenter.getForumHotData(start,mType);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        isRefresh = false;
        mPresenter.getForumHotData(start,mType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChanged(HotTypeChooseEvent event) {
        // Only an event for this tab (0) changes the type, so a later load-more keeps the shown type.
        if (event.mTabIndex == 0) {
            mType = event.mType;
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAttention(AddAttentionEvent addAttentionEvent) {
        // HotTopicFragment handles the same event type through its topInfo, so events without info
        // are skipped here.
        if (addAttentionEvent.info != null) {
            showDialog();
            // Kept until the result arrives. The request asks for the opposite of isFollow, so 0
            // asks for 1 and any other value asks for 0.
            mGroupInfo = addAttentionEvent.info;
            // 需要的是关注成功之后的状态
            mPresenter.addAttention(mGroupInfo.id, mGroupInfo.isFollow == 0 ? 1 : 0);
        }
    }

    @Override
    public void showForumHot(ForumHot hot) {
        addData(hot.data);
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result) {
        if (mGroupInfo != null) {
            mGroupInfo.isFollow = result.data.status;
            // Status 1 adds one follower and any other status removes one: followCount 10 becomes
            // 11 after a follow.
            if (mGroupInfo.isFollow == 1) {
                mGroupInfo.followCount++;
            } else {
                mGroupInfo.followCount--;
            }
            mAdapter.notifyDataSetChanged();
            // Notifies other subscribers that a follow state changed.
            EventBus.getDefault().post(new RefreshBookShelfAttentionEvent());
        }
    }

    @Override
    public void showError(Exception e) {
        // Also hides the follow-request dialog, so a failed request doesn't leave it open.
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        hideDialog();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_forumhot;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void onItemClick(int position) {
        // Opens ForumActivity for the tapped group using its id and typeId.
        ForumActivity.start(mContext,mAdapter.getItem(position).id,mAdapter.getItem(position).typeId,mAdapter.getItem(position).id);
    }
}
