/*
 * Followed-users feed that is shown only to logged-in users. Each time the tab becomes visible,
 * configViewWithLogin switches between the list and a login prompt, and loads the first page if
 * the list is empty. A LoginEndEvent, received through EventBus between initDatas and onDestroy,
 * forces a reload. Pages of DEFAULT_COUNT rows are requested with the inherited start value and
 * merged through addData, which matches rows by the followed user's id and compares their post
 * contents.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.ListDataUtils;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.adapter.DiscoverAttentionAdapter;
import com.ixneren.reader.ui.contract.DiscoverAttentionContract;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注 - 普通
 */
public class DiscoverAttentionFragment extends BaseRVFragment<DiscoverAttentionPresenter, DiscoverForumData.DataBean> implements DiscoverAttentionContract.View {

    @Bind(R.id.ll_layout_no_login)
    public LinearLayout mNoLoginView;
    @Bind(R.id.tv_discover_attention_to_login)
    public TextView mTvToLogin;
    /**
     * Number of rows requested by both refresh and load-more.
     */
    public final int DEFAULT_COUNT = 20;
    public boolean mIsRefresh = true;

    public static DiscoverAttentionFragment instance() {
        return new DiscoverAttentionFragment();
    }

    /**
     * Runs on the main thread because it changes view visibility. It passes isLogin as true, so
     * the list reloads even if it already has rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        configViewWithLogin(true, true);
    }


    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        ClickThrottles.throttleClick(mTvToLogin, v1 -> PreLoginActivity.start(mContext));
    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy; login events reach this fragment only
        // between the two.
        EventBus.getDefault().register(this);
        initAdapter(DiscoverAttentionAdapter.class, false, true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_attention;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        configViewWithLogin(isVisible, false);
    }

    /**
     * Visible and logged in: the list is shown, the prompt is hidden, and a refresh runs when the
     * list is empty or isLogin is set. Visible but logged out: the prompt is shown instead, with
     * no request. Not visible: the views are left as they are.
     */
    private void configViewWithLogin(boolean isVisible, boolean isLogin) {
        if (isVisible && UserSession.getInstance().isLoggedIn()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoLoginView.setVisibility(View.GONE);
            if (mAdapter.getCount() == 0 || isLogin) {
                onRefresh();
            }
        } else if (isVisible) {
            mRecyclerView.setVisibility(View.GONE);
            mNoLoginView.setVisibility(View.VISIBLE);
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
    public void showPageData(DiscoverForumData baseResult) {
        addData(baseResult.data, new ListDataUtils.DiffCallback<DiscoverForumData.DataBean>() {
            @Override
            public boolean isItemSame(DiscoverForumData.DataBean oldItem, DiscoverForumData.DataBean newItem) {
                // Rows are matched by the followed user's id.
                return oldItem.follow.userId == newItem.follow.userId;
            }

            @Override
            public boolean isContentSame(DiscoverForumData.DataBean oldItem, DiscoverForumData.DataBean newItem) {

                // Two null lists count as the same content; a null list against a non-null one
                // counts as changed.
                if (oldItem.lists == null || newItem.lists == null) {
                    return (oldItem.lists == null && newItem.lists == null);
                }

                if (oldItem.lists.size() != newItem.lists.size()) {
                    return false;
                }

                boolean same = true;
                // Compares content at each index; old posts a, b against new a, c gives false.
                for (int i = 0; i < newItem.lists.size(); i++) {
                    if (!newItem.lists.get(i).content.equals(oldItem.lists.get(i).content)) {
                        same = false;
                    }
                }
                return same;
            }
        });
    }


    @Override
    public void onItemClick(int position) {
        DiscoverForumData.DataBean data = mAdapter.getItem(position);
        // Type 4 rows open nothing. Other rows open the first post in lists by its id and groupId,
        // so their lists must be non-empty.
        if (data.type != 4) {
            PostDetailActivity.startActivity(mContext, data.lists.get(0).id, data.lists.get(0).groupId);
        }

    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // The request uses the inherited start value, after marking this load as a refresh.
        mPresenter.getPageData(start, DEFAULT_COUNT);
    }

    @Override
    public void onLoadMore() {
        // The base onLoadMore runs first, and the request then uses start as it stands after that
        // call.
        super.onLoadMore();
        mPresenter.getPageData(start, DEFAULT_COUNT);
    }

}
