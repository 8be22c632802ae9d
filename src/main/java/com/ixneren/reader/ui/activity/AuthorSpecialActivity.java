/*
 * Shows a refreshable list of past author recommendation topics and opens the topic the user
 * clicks. Dagger injects the presenter through setupActivityComponent, and initDatas attaches this
 * activity as the presenter's view. configViews builds the adapter and fires the first refresh.
 * Both refresh and load-more ask the presenter for the topic list, and the presenter answers
 * through showTopicList, showError and complete. onDestroy detaches the view again.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.ui.adapter.AuthorSpecialListAdapter;
import com.ixneren.reader.ui.contract.AuthorSpecialContract;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter;

import javax.inject.Inject;

/**
 * 往期大神推荐列表
 */
public class AuthorSpecialActivity extends BaseRVActivity<AuthorSpecialResult.DataBean> implements AuthorSpecialContract.View {

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AuthorSpecialActivity.class));
    }

    @Inject
    public AuthorSpecialPresenter mPresenter;

    public final String TAG = AuthorSpecialActivity.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("往期大神推荐");
    }

    @Override
    public void configViews() {
        initAdapter(AuthorSpecialListAdapter.class, true, false);
        // The first load starts here, right after the adapter exists, so the list is requested as
        // soon as the views are configured.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTopicList();

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more makes the same request as refresh; no page or offset is passed.
        mPresenter.getTopicList();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down the activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showTopicList(AuthorSpecialResult result) {
        // Data is added only while the adapter is empty, so a result that arrives when items are
        // already shown is ignored rather than appended.
        if (mAdapter.getCount() == 0) {
            mAdapter.addAll(result.data);
        }
    }


    @Override
    public void showError(Exception e) {
        loaddingError();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        // Hides the pull-to-refresh spinner once the presenter signals that the request has ended.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        AuthorSpecialResult.DataBean data = mAdapter.getItem(position);
        // The clicked item's topicUrl is passed, together with the context, to
        // TypeParse.parseTarget, which handles opening it.
        TypeParse.parseTarget(mContext, data.topicUrl);
    }
}
