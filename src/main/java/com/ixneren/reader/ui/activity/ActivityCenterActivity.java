/*
 * Lists activity entries that it gets from an injected presenter. Both refresh and load-more call
 * getActivityList. The results come back through showActivityList, which replaces the adapter
 * contents, or through showError. configViews triggers the first load, so the presenter must
 * already be injected by setupActivityComponent and attached in initDatas. A tapped entry opens in
 * a web view, with share data attached when its share flag is "1".
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util2.ImageHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.ui.adapter.ActivityCenterAdapter;
import com.ixneren.reader.ui.contract.ActivityCenterContract;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;

import javax.inject.Inject;

public class ActivityCenterActivity extends BaseRVActivity<ActivityListResult.ActivityistData> implements ActivityCenterContract.View {

    @Inject
    public ActivityCenterPresenter mPresenter;

    public static void start(final Context context) {
        // The launch is passed to ImageHelper.runAfterLogin as a callback instead of being started
        // directly.
        ImageHelper.runAfterLogin(context, () -> context.startActivity(new Intent(context, ActivityCenterActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator once a request has finished.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(ActivityCenterAdapter.class, true, false);
        mRecyclerView.setupRecycler();
        // Starts the first load as soon as the list is set up.
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("活动中心");
    }

    @Override
    public void onDestroy() {
        // Null check covers the case where injection never ran, so the presenter is detached only
        // if it exists.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        ActivityListResult.ActivityistData activityistData = mAdapter.getItem(position);
        if (activityistData == null) {
            return;
        }
        // Only the exact string "1" opens the share page. A null or any other share value opens
        // the plain page.
        if (activityistData.share != null && activityistData.share.equals("1")) {
            WebShareMode shareMode = new WebShareMode();
            shareMode.share = activityistData.share;
            shareMode.shareUrl = activityistData.shareUrl;
            shareMode.sharetitle = activityistData.sharetitle;
            shareMode.sharecontent = activityistData.sharecontent;
            shareMode.shareicon = activityistData.shareicon;
            WebViewActivity.startShareActivity(mContext, activityistData.url, shareMode);
        } else {
            // Concatenating with an empty string turns a null url into the text "null" instead of
            // passing null.
            WebViewActivity.startActivity(mContext, activityistData.url + "");
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getActivityList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getActivityList();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showActivityList(ActivityListResult activityListResult) {
        mAdapter.clear();
        // Clears the list before adding, so each result replaces what was shown rather than adding
        // to it.
        mAdapter.addAll(activityListResult.data.lists);
    }

    @Override
    public void showError(Exception e) {
        // All errors go to the same loading-error state, whatever the exception.
        loaddingError();
    }
}
