/*
 * Shows a paged list of the user's followed or collected items of one kind, chosen by the type
 * argument given to instance(). initDatas attaches the presenter, registers for EventBus and sets
 * the adapter. onRefresh and onLoadMore ask the presenter for NUM items from the base class's
 * start offset, and the presenter answers through showUserAttention, showError and complete. Bus
 * events only set mNeedRefresh, and the reload waits for onResume. AttentionActionEvent starts a
 * collect or follow request for a row, and its result callback removes that row by position.
 * onDestroy detaches the presenter and unregisters from the bus.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringDef;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.support.AttentionActionEvent;
import com.ixneren.reader.support.AttentionPageRefreshEvent;
import com.ixneren.reader.support.RefreshBookShelfAttentionEvent;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.AttentionAdapter;
import com.ixneren.reader.ui.contract.AttentionContract;
import com.ixneren.reader.ui.presenter.AttentionPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户关注列表
 */
public class AttentionFragment extends BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>
        implements AttentionContract.View {

    /**
     * Filled by appComponent.inject(this) in setupActivityComponent, and attached to this view in
     * initDatas.
     */
    @Inject
    public AttentionPresenter mPresenter;
    /**
     * Set by onRefresh and cleared once showUserAttention receives a page.
     */
    public boolean mIsRefresh = true;
    /**
     * One of the AttentionType values, read from the arguments in initDatas and null before that;
     * it is sent to the presenter and compared with event types.
     */
    public String mAttentionType;
    public static final String ATTENTION_TYPE = "type";
    public static final String ATTENTION_FORMAT = "    点击%s右上角“关注”\n%s";
    /**
     * Page size sent with the start offset on every refresh and load-more request.
     */
    public static final int NUM = 20;//一页用户关注数量

    @Bind(R.id.bt_more)
    public TextView bt_more;

    /**
     * Source-only check that limits instance() to these four strings, which are also the type
     * values the presenter and the events use.
     */
    @StringDef({AttentionType.TYPE_BOOK_LIST, AttentionType.TYPE_GROUP, AttentionType.TYPE_TOPIC,
            AttentionType.TYPE_USER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AttentionType {
        String TYPE_BOOK_LIST = "list";
        String TYPE_GROUP = "group";
        String TYPE_TOPIC = "topic";
        String TYPE_USER = "user";
    }

    /**
     * Set by either bus event and cleared by a successful page; onResume reloads while it is set.
     */
    public boolean mNeedRefresh = false;
    /**
     * Becomes true after the first page arrives, so visibility changes stop starting the initial
     * load.
     */
    public boolean mLoaded = false;

    /**
     * Maps the type to the branch number used in onItemClick, for example "user" gives 2; an
     * unknown type gives -1 and clicks do nothing, and a null type throws NullPointerException
     * because Java cannot switch on a null String.
     */
    private int getItemType(String type) {
        switch (type) {
            case AttentionType.TYPE_BOOK_LIST:
                return 3;
            case AttentionType.TYPE_USER:
                return 2;
            case AttentionType.TYPE_GROUP:
                return 0;
            case AttentionType.TYPE_TOPIC:
                return 1;
        }
        return -1;
    }


    /**
     * The type is kept in the fragment arguments so the framework restores it when it recreates
     * the fragment.
     */
    public static AttentionFragment instance(@AttentionType String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ATTENTION_TYPE, type);
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);

    }

    @Override
    public void configViews() {
        TextView tv_empty = (TextView) mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text);
        tv_empty.setText("暂时没有关注与收藏");
        // Only the book-list type shows the more button; if mAttentionType were still null here,
        // the button would stay hidden.
        bt_more.setVisibility("list".equals(mAttentionType) ? View.VISIBLE : View.GONE);
        // The path is read when the click happens, so a kpath that showUserAttention stores later
        // is used by later clicks.
        ClickThrottles.throttleClick(bt_more, o -> TypeParse.parseTarget(getSupportActivity(), mMoreBookListKPath));
    }

    /**
     * Default target of the more button, replaced by a non-empty kpath from a book-list result.
     */
    public String mMoreBookListKPath = "kpath://forum/?typeId=5&groupId=2499144&categoryId=75";

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAttentionType = getArguments().getString(ATTENTION_TYPE);
        initAdapter(AttentionAdapter.class, true, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mIsRefresh = true;
        // The result arrives later in showUserAttention, or in showError if the request fails.
        mPresenter.getUserAttention(mAttentionType, start, NUM);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getUserAttention(mAttentionType, start, NUM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshBookShelfAttentionEvent event) {
        // The reload is deferred: only the flag is set, and onResume does the refresh.
        mNeedRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The initial load runs only if the fragment is resumed and visible; if it is not resumed
        // yet, onResume starts the load instead.
        if (isResumed()) {
            if (getUserVisibleHint() && !mLoaded) {
                onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AttentionPageRefreshEvent pageRefreshEvent) {
        // Events with an empty type or a type for another tab are ignored.
        if (!TextUtils.isEmpty(pageRefreshEvent.type) && pageRefreshEvent.type.equals(mAttentionType)) {
            mNeedRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so a pending refresh reloads even when the tab is hidden;
        // otherwise a first load needs the tab to be visible.
        if (mNeedRefresh || !mLoaded && getUserVisibleHint()) {
            onRefresh();
        }
    }


    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        hideDialog();
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        hideDialog();
    }

    @Override
    public void showUserAttention(AttentionResult attentionResult) {
        mLoaded = true;
        mNeedRefresh = false;
        if (mIsRefresh) {
            mIsRefresh = false;
        }
        // Sets both flags before adding data, so a later RefreshBookShelfAttentionEvent can mark
        // the list stale again.
        addData(attentionResult.data);
        if ("list".equals(mAttentionType)) {
            // Only the book-list type takes a new more-button path, and only when the result
            // carries a non-empty one.
            if (!TextUtils.isEmpty(attentionResult.kpath)) {
                mMoreBookListKPath = attentionResult.kpath;
            }
        }
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult addAttentionResult, int position) {
        hideDialog();
        // Removes the row whatever the result contains; only the dialog and the row are touched.
        removeRow(position);
    }

    @Override
    public void collectSuccess(int code, int position) {
        hideDialog();
        // Only code 0 removes the row.
        if (code == 0) {
            removeRow(position);
        }
    }

    /**
     * position indexes the data without headers, so the notified adapter position adds the header
     * count. The size check ignores a position that no longer exists after the list changed.
     */
    private void removeRow(int position) {
        if (mAdapter.getRealAllData().size() > position) {
            mAdapter.getRealAllData().remove(position);
            mAdapter.notifyItemRemoved(mAdapter.getHeaderCount() + position);
            // Removing the last row switches the list to the empty view set up in configViews.
            if (mAdapter.getRealAllData().size() == 0) {
                mRecyclerView.showEmpty();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAttention(AttentionActionEvent actionEvent) {
        // Only events for this fragment's type are handled, and the position travels with the
        // request so the result callback removes the right row.
        if (mAttentionType.equals(actionEvent.type)) {
            if ("list".equals(actionEvent.type)) {
                showDialog();
                mPresenter.collect(actionEvent.groupId, actionEvent.threadId, actionEvent.state, actionEvent.position);
            } else {
                // Other types need a positive id; an event with id 0 or less is dropped without a
                // dialog.
                if (actionEvent.id > 0) {
                    showDialog();
                    mPresenter.addAttention(mAttentionType, actionEvent.id, actionEvent.state, actionEvent.position);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        switch (getItemType(mAttentionType)) {
            case 3:
                // A book-list row without collectionItem does not react to the click.
                if (mAdapter.getItem(position).collectionItem != null) {
                    PostDetailActivity.startActivity(getSupportActivity(), mAdapter.getItem(position).collectionItem.id, mAdapter.getItem(position).collectionItem.groupId);
                }
                break;
            case 1:
                TopicDetailActivity.startActivity(mContext, mAdapter.getItem(position).id);
                break;
            case 2:
                UserPageActivity.startActivity(mContext, mAdapter.getItem(position).userInfo.id);
                break;
            case 0:
                ForumActivity.start(mContext, mAdapter.getItem(position).id, mAdapter.getItem(position).typeId, mAdapter.getItem(position).id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before injection; unregistering stops bus
        // events from reaching a dead fragment.
        if (mPresenter != null) mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
