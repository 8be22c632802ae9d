/*
 * Shows the chapter comments of one book as a paged list, with ChapterCommentFragmentPresenter
 * doing the requests. getInstance packs the type, resource and book ids into arguments that
 * initDatas reads back while registering with EventBus, and configViews attaches the presenter and
 * adapter. Refresh, which waits for login, and load-more both ask for the list from the base
 * class's start offset, and showChapterCommentList appends each result. A DeletePostEvent drops
 * the comment locally and asks the presenter to delete it; onDestroy unregisters and detaches.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.task.chain.TaskChainConfig;
import app.util2.ImageHelper;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.adapter.ChapterCommentAdapter;
import com.ixneren.reader.ui.contract.ChapterCommentFragmentContract;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品评论模块 -- 章节评论
 */
public class ChapterCommentFragment extends BaseRVFragment<ChapterCommentFragmentPresenter, Comment>
        implements ChapterCommentFragmentContract.View {

    @Inject
    public ChapterCommentFragmentPresenter mPresenter;

    public static final String TYPE_ID = "type_id";
    public static final String RESOURCE_ID = "resource_id";
    public static final String GROUP_ID = "group_id";
    public int mTypeId;
    public String mResourceId;
    public long mBookId;
    /**
     * True while the last request came from onRefresh, false after onLoadMore.
     */
    public boolean mIsRefresh = true; //为刷新加载

    public ChapterCommentFragment() {

    }

    public static ChapterCommentFragment getInstance(int typeId, String resourceId, long bookId) {
        ChapterCommentFragment chapterCommentFragment = new ChapterCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ID, typeId);
        bundle.putString(RESOURCE_ID, resourceId);
        // The book id is stored under the GROUP_ID key, and initDatas reads it back from the same
        // key.
        bundle.putLong(GROUP_ID, bookId);
        chapterCommentFragment.setArguments(bundle);
        return chapterCommentFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        initAdapter(ChapterCommentAdapter.class, true, true);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        // Arguments exist only when the fragment was built through getInstance; the bare
        // constructor leaves this bundle null.
        Bundle bundle = getArguments();
        mTypeId = bundle.getInt(TYPE_ID);
        mResourceId = bundle.getString(RESOURCE_ID);
        mBookId = bundle.getLong(GROUP_ID);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mIsRefresh = true;
        // The list request is deferred until the user is logged in; the book id is sent as a
        // string.
        ImageHelper.runAfterLogin(mContext, new TaskChainConfig() {
            @Override
            public void run() {
                mPresenter.getChapterCommentList(mTypeId, mBookId + "", start);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.detachView();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads lazily: the first time the page becomes visible with an empty adapter it
        // refreshes, and later visits with data do nothing.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mIsRefresh = false;
        mPresenter.getChapterCommentList(mTypeId, mBookId + "", start);
    }

    @Override
    public void onItemClick(int position) {
        //评论进阅读器
        ReaderMainActivity.startActivity(mContext, mBookId, mAdapter.getItem(position).childResourceId, 0);

    }

    @Override
    public void showChapterCommentList(ChapterCommentData bookCommentData) {
        addData(bookCommentData.data);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        dismissDialog();
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        dismissDialog();
    }

    @Override
    public void showDeleteResult(BaseBean baseBean) {
        MessageUtils.showMessage("删除成功");
        // If deletions have emptied the list, it reloads from the server.
        if (mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    //删除回复
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDelete(DeletePostEvent event) {
        showDialog();
        // Reads id and groupId before removing the item, since removal shifts later positions; the
        // item leaves the list at once without waiting for the presenter's result.
        mPresenter.deleteComment(mAdapter.getRealAllData().get(event.position).id,
                mAdapter.getRealAllData().get(event.position).groupId, 2);
        mAdapter.getRealAllData().remove(event.position);
        mAdapter.notifyDataSetChanged();
    }
}
