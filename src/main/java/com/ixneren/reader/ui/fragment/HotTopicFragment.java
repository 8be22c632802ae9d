/*
 * Lists hot topics page by page through HotTopicPresenter, which calls back into showHotTopic,
 * showAddAttentionResult, showError and complete. Loading starts when the tab first shows with an
 * empty list, on pull-to-refresh and on load-more, and each request sends the inherited start
 * value with mType. While registered on EventBus, between onCreate and onDestroy, the fragment
 * takes type changes for tab 1 and follow requests that carry a topic. That topic is kept in
 * mTopInfo until the returned status is applied.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.adapter.HotTopicAdapter;
import com.ixneren.reader.ui.contract.HotTopicContract;
import com.ixneren.reader.ui.presenter.HotTopicPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HotTopicFragment extends BaseRVFragment<HotTopicPresenter, TopicsResult.DataBean > implements HotTopicContract.View {

    /**
     * Type sent with every hot-topic request; it starts at 1, and only onHotTypeChanged changes
     * it.
     */
    public int mType = 1;
    public boolean isRefresh = true;
    public TopicsResult.DataBean mTopInfo;

    @Override
    public void initDatas() {
        initAdapter(HotTopicAdapter.class, true, true);
    }

    public static HotTopicFragment instance(){
        return new HotTopicFragment();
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
        if (isVisible) {
            // Only an empty list triggers a fetch, so later visits to the tab keep the topics
            // already loaded.
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        isRefresh = true;
        mPresenter.getHotTopic(start,mType);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        isRefresh = false;
        mPresenter.getHotTopic(start,mType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChanged(HotTypeChooseEvent event) {
        // Only an event for this tab (1) changes the type, so a later load-more keeps the shown type.
        if (event.mTabIndex == 1) {
            mType = event.mType;
            onRefresh();
        }
    }

    @Override
    public void showHotTopic(TopicsResult result) {
        addData(result.data);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAttention(AddAttentionEvent topAddAttentionEvent){
        // Events carrying only a group are left to HotForumFragment.
        if (topAddAttentionEvent.topInfo != null){
            showDialog();
            mTopInfo = topAddAttentionEvent.topInfo;
            // Asks for the opposite state: isFollow 0 requests 1, and any other value requests 0.
            mPresenter.addAttention(mTopInfo.id,mTopInfo.isFollow == 0?1:0);
        }

    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result) {
        if (mTopInfo != null) {
            // Only the follow flag is updated here; unlike the forum list, no follower count is
            // adjusted and no event is posted.
            mTopInfo.isFollow = result.data.status;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complete() {
        // Closes the follow-request dialog and stops the refresh indicator after each presenter
        // call.
        hideDialog();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hottopic;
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
        // Opens the topic detail screen for the tapped topic's id.
        TopicDetailActivity.startActivity(mContext,mAdapter.getItem(position).id);
    }
}
