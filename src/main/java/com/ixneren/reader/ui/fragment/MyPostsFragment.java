/*
 * Lists the current user's own posts in a paged list, fed by MyPostsPresenter and rendered by
 * MyPostsAdapter. The list kind comes from the fragment arguments and the filter label from
 * PostListTypeEvent. Both are passed with the inherited start offset to getMyPostList on every
 * refresh or load-more, and results come back through showPostListResult. Deletion goes from
 * DeletePostEvent to a confirm dialog, then to the presenter, then to deleteSuccess, which drops
 * the row. The first load waits until the fragment is both resumed and visible, and EventBus stays
 * registered from setupActivityComponent until onDestroy.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import app.util2.DialogHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.support.PostDeletedEvent;
import com.ixneren.reader.support.PostListTypeEvent;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.adapter.MyPostsAdapter;
import com.ixneren.reader.ui.fragment.module.contract.MyPostsContract;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPostsFragment extends BaseRVFragment<MyPostsPresenter, Comment> implements MyPostsContract.View {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PostListType {
        int TYPE_BOOK = 1;
        int TYPE_CHAPTER = 6;
        int TYPE_POST = 8;
    }

    public static final String POST_LIST_TYPE = "type";
    /**
     * Stays TYPE_POST when no arguments were supplied.
     */
    public int mCurrentType = PostListType.TYPE_POST;
    /**
     * Set after the first refresh and not reset anywhere here, so the lazy first load happens once
     * per instance.
     */
    public boolean mLoaded = false;
    /**
     * Changed only by filterPostList, and only for the TYPE_POST list.
     */
    public String mCurrentFilterType = "全部";

    @Inject
    public MyPostsPresenter mMyPostsPresenter;

    // Maps the selected filter label to the request's post type; -1 means no filter
    private int getFilterType(){
        int postFilterType = -1;
        // A label that matches no case keeps -1, the same as the first label. For example "话题帖"
        // gives 10.
        switch (mCurrentFilterType) {
            case "全部":
                postFilterType = -1;
                break;
            case "投票帖":
                postFilterType = 4;
                break;
            case "书单帖":
                postFilterType = 2;
                break;
            case "话题帖":
                postFilterType = 10;
                break;
        }
        return postFilterType;
    }

    public static MyPostsFragment instance(@PostListType int type) {
        Bundle bundle = new Bundle();
        // Read back under the same key in initDatas.
        bundle.putInt(POST_LIST_TYPE, type);
        MyPostsFragment fragment = new MyPostsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_posts;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
        mMyPostsPresenter.attachView(this);
        // Registered here and unregistered in onDestroy. All three handlers run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        TextView emptyText = mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text);
        emptyText.setText("暂时没有发布的内容");
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle exists but lacks the key, getInt returns 0, which matches no
            // PostListType constant.
            mCurrentType = bundle.getInt(POST_LIST_TYPE);
        }
        initAdapter(MyPostsAdapter.class, true, true);
    }

    @Override
    public void onItemClick(int position) {
        Comment postData = mAdapter.getItem(position);
        if (postData != null) {
            // Falls back to the application context when no activity is attached. The last flag is
            // true only for the chapter list with a positive bookId.
            PostDetailActivity.startActivity(getSupportActivity() != null ? getSupportActivity() : getApplicationContext(),
                    postData.id, postData.groupId, mCurrentType == PostListType.TYPE_CHAPTER && postData.bookId > 0);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // true marks a load-more request, so the result is appended.
        mMyPostsPresenter.getMyPostList(getFilterType(), mCurrentType, start, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mMyPostsPresenter.getMyPostList(getFilterType(), mCurrentType, start, false);
    }

    @Override
    public void complete() {
        dismissDialog();
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        loaddingError();
    }

    @Override
    public void showPostListResult(List<Comment> data, boolean isLoadMore) {
        // During load-more an empty list stops further paging and a null list is passed to
        // addData. A refresh always passes to addData.
        if (isLoadMore) {
            if (data != null && data.size() == 0) {
                mAdapter.stopMore();
            } else {
                addData(data);
            }
        } else {
            addData(data);
        }
        // Ends the progress dialog and the pull-to-refresh spinner whichever branch ran.
        this.complete();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(DeletePostEvent event) {
        // Only handle requests coming from this fragment's own list
        if (event.hashCode != mAdapter.hashCode()) {
            return;
        }
        DialogHelper.showConfirmDialog(getSupportActivity(), "", "是否确认删除？\n一旦删除不可恢复", "取消",
                (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }, "删除", (dialog, which) -> {
                    showDialog();
                    // The position travels with the request and is handed back to deleteSuccess.
                    mPresenter.delete(event.postId, event.groupId, event.position);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
    }

    @Override
    public void deleteSuccess(int position) {
        dismissDialog();
        // Removes the entry from the adapter's backing list and notifies just that slot, without
        // reloading.
        mAdapter.getRealAllData().remove(position);
        mAdapter.notifyItemRemoved(position);
        // Once the last row is removed, the empty view shown carries the text from configViews.
        if (mAdapter.getRealAllData().size() <= 0) {
            mRecyclerView.showEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDeleted(PostDeletedEvent event) {
        // Any post deletion reloads the list from the first page.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterPostList(PostListTypeEvent event) {
        // The event is ignored while a refresh is running or for non-post lists, so the label
        // never changes mid-request.
        if (mRecyclerView != null && !mRecyclerView.isRefreshing() && mCurrentType == PostListType.TYPE_POST) {
            mCurrentFilterType = event.type;
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and visibility can arrive in either order. Each path checks the other condition,
        // and mLoaded keeps it to one initial refresh.
        if (isResumed() && getUserVisibleHint()) {
            if (!mLoaded) {
                onRefresh();
                mLoaded = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isVisibleToUser) {
            if (!mLoaded) {
                onRefresh();
                mLoaded = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
