/*
 * Shows the VIP price tiers for one member type in a RecyclerView. initDatas registers for events,
 * reads memberType, shows a progress dialog and asks the presenter for the price ladder. The
 * presenter answers through showVipPriceLadder, which caches the data and installs a new adapter,
 * or through showError, which shows a retry view only while nothing has loaded yet. A
 * RefreshUserInfoEvent fetches the ladder again. getTrackProperties reports a screen title that
 * depends on memberType.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.adapter.OpenVipRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.OpenVipContract;
import com.ixneren.reader.ui.presenter.OpenVipPresenter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipFragment extends BaseFragment implements OpenVipContract.View, ScreenAutoTracker {

    @Inject
    public OpenVipPresenter mPresenter;

    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Bind(R.id.error)
    public FrameLayout mErrorView;

    public int memberType; // 包月类型 1包月会员，其他为超级会员

    /**
     * Null until the first successful load. showError uses it to decide whether the retry view is
     * needed.
     */
    public VipPriceLadderData mData;

    public static OpenVipFragment newInstance(int index) {
        OpenVipFragment openVipFragment = new OpenVipFragment();
        Bundle args = new Bundle();
        args.putInt("memberType", index);
        openVipFragment.setArguments(args);
        return openVipFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_openvip;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        // getArguments is not null-checked, so the fragment is expected to come from newInstance.
        memberType = getArguments().getInt("memberType");
        showDialog();
        mPresenter.getVipPriceLadder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the event subscription ends.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        // Refetches without the progress dialog. The result still goes through showVipPriceLadder.
        mPresenter.getVipPriceLadder();
    }

    @Override
    public void showPriceLadder(PriceLadderData priceLadderData) {
    }


    @Override
    public void showVipPriceLadder(VipPriceLadderData data) {
        this.hideDialog();
        this.mData = data;
        // The adapter is set only while the view is bound, but the data is cached either way.
        if (mRecyclerView != null){
            // A new adapter is built on every response, replacing the previous one together with
            // its memberType.
            mRecyclerView.setAdapter(new OpenVipRecyclerViewAdapter(mContext, data, memberType));
        }
    }

    @Override
    public void showError(Exception e) {
        this.hideDialog();
        // An error after data has been shown leaves the existing list in place and shows no retry
        // view.
        if (mData == null) {
            // Inflate the retry view only once
            if (mErrorView.getChildCount() == 0){
                LayoutInflater.from(mContext).inflate(R.layout.common_net_error_view, mErrorView);
                View retry = mErrorView.findViewById(R.id.tv_retry);
                // Retry calls the presenter directly, without the progress dialog.
                ClickThrottles.throttleClick(retry, v -> mPresenter.getVipPriceLadder());
            }
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        // Hides the error view whenever the presenter signals completion.
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // memberType 1 gives the first label and any other value gives the second.
        properties.put("$title", memberType == 1 ? "包月会员" : "超级会员");
        return properties;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
