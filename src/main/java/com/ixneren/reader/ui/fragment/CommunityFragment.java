/*
 * Shows the paged community post list, loading each page from the presenter at the offset start
 * kept by BaseRVFragment and appending results with addData. Login and post-deletion events
 * arriving over EventBus only set mNeedRefresh. The reload happens in the next onResume, and a
 * successful load clears the flag again. The fragment also sets up a search menu item and a light
 * status bar.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.Bind;

import app.util2.BuildUtils;
import app.util2.StatusBarUtils;
import app.util2.TabLayoutUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.PostDeletedEvent;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.CommunityAdapter;
import com.ixneren.reader.ui.contract.CommunityContract;
import com.ixneren.reader.ui.presenter.CommunityPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区
 */
@SensorsDataFragmentTitle(title = "社区")
public class CommunityFragment extends BaseRVFragment<CommunityPresenter,Comment> implements CommunityContract.View{

    /**
     * Set by the two event subscribers, cleared in showCommunityData, and read only in onResume.
     */
    public boolean mNeedRefresh = false;
    @Bind(R.id.rl_top)
    public View rl_top;
    public static final String TAG = CommunityFragment.class.getSimpleName();

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fg_community;
    }

    @Override
    public void configViews() {
        mCommonToolbar.inflateMenu(R.menu.menu_community);
        mCommonToolbar.getMenu().findItem(R.id.action_search);
        // Only the search item opens SearchActivity, with mode 3; every tap is tracked, and the
        // listener returns false, so the click is not reported as consumed.
        mCommonToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_search) {
                SearchActivity.startActivity(mContext, 3,"");
            }
            SensorsDataAutoTrackHelper.trackMenuItem(CommunityFragment.this,item);
            return false;
        });

        initAdapter(CommunityAdapter.class,true,true,false);
        // Loads the first page right away instead of waiting for a pull to refresh.
        onRefresh();
        TabLayoutUtils.adjustHeightForStatusBar(rl_top);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    /**
     * 关注作者
     */
    public void addAtteniton(AuthorInfo authorInfo, int position) {
        // Passes the context's hash code along with the author and list position; the outcome
        // comes back through showAddAttentionResult.
        mPresenter.addAttention(this.mContext.hashCode(),authorInfo,position);
    }


    @Override
    public void showError(Exception e) {
        // Marks loading as finished before showing the error state.
        isLoadFinish = true;
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result) {

    }

    @Override
    public void onRefresh() {
        // The super call runs first, so the request uses start as BaseRVFragment leaves it.
        super.onRefresh();
        mPresenter.getCommunityList(start);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getCommunityList(start);
    }

    @Override
    public void showCommunityData(DiscoverCommunityPostListData data) {
        addData(data.data.lists);
        mNeedRefresh = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the deferred reload while a refresh is already running, so the same page is not
        // requested twice.
        if (mNeedRefresh) {
            if(!mRecyclerView.isRefreshing()) {
                onRefresh();
            }
        }
        // Without the custom status-bar API, the decor view flags ask for dark status-bar icons
        // and let the layout extend under the status bar.
        if (BuildUtils.hasCustomStatusBarApi()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        }else {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }

    }

    /**
     * Runs on the main thread and only flags a reload, so a list hidden behind another screen
     * reloads when it comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEnd(LoginEndEvent loginEndEvent) {
        mNeedRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDeleted(PostDeletedEvent event) {
        mNeedRefresh = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(int position) {
    }
}
