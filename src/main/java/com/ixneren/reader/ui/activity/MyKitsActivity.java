/*
 * Lists the user's kits and leads into the send flow in HornStep1Activity. configViews wires the
 * history link, the two empty-view buttons and the guide link, then requests the list.
 * showMyKitsList replaces the adapter contents and keeps the result in mKits, which onItemClick
 * and buyKits read to build the HornSendBean. isRefresh blocks overlapping refresh requests until
 * complete or showError clears it. A HornSendSuccessEvent reloads the list when canceled and
 * closes the screen otherwise.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.ui.adapter.MyKitsAdapter;
import com.ixneren.reader.ui.contract.MyKitsListContract;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyKitsActivity extends BaseRVActivity<MyKitsResult.DataBean> implements
        MyKitsListContract.View {

    @Inject
    public MyKitsListPresenter mPresenter;
    @Bind(R.id.tv_history)
    public TextView mTvHistory;
    @Bind(R.id.tv_kit_guide)
    public TextView mTvGuide;

    /**
     * Null until the first successful load; buyKits checks for null, onItemClick does not.
     */
    public MyKitsResult mKits;
    /**
     * True while a request started by onRefresh is in flight.
     */
    public boolean isRefresh = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyKitsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mykits;
    }

    @Override
    public void configViews() {
        initAdapter(MyKitsAdapter.class, true, false);

        ClickThrottles.throttleClick(mTvHistory, aVoid -> {
            MyKitsHistoryActivity.startActivity(mContext);
        });
        View emptyView = mRecyclerView.getEmptyView();
        // The empty-view button closes this screen and posts a non-canceled HornSendSuccessEvent,
        // which also closes MyAccountActivity through its finishEvent, then posts
        // ChangeTabEvent(2).
        emptyView.findViewById(R.id.btn_pay_for_author).setOnClickListener((view) -> {
            finish();
            EventBus.getDefault().post(new HornSendSuccessEvent(false));
            EventBus.getDefault().post(new ChangeTabEvent(2));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        emptyView.findViewById(R.id.btn_buy).setOnClickListener((view) -> {
            buyKits();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mTvGuide.setOnClickListener((view) -> {
            WebViewActivity.startActivity(mContext, "http://h5.novels.example/app/desc/daoju.html");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mPresenter.getMyKitsList();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("我的道具");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(HornSendSuccessEvent event) {
        // A canceled send reloads the list, since kit counts may have changed; any other outcome
        // closes the screen.
        if (event.getCanceled()) {
            onRefresh();
        } else
            finish();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        dismissDialog();
        // Clears both loading flags so the next refresh or load is accepted.
        isLoadFinish = true;
        isRefresh = false;
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        isRefresh = false;
        isLoadFinish = true;
        loaddingError();
    }

    @Override
    public void showMyKitsList(MyKitsResult mKits) {
        dismissDialog();
        this.mKits = mKits;
        // clear before addAll makes every response replace the list instead of appending to it.
        mAdapter.clear();
        mAdapter.addAll(this.mKits.data);
    }

    @Override
    public void onItemClick(int position) {
        // hornCount is the total number of kits, while the expiry and user id come from the tapped
        // item.
        if (mKits.data.size() > 0) {
            HornSendBean bean = new HornSendBean();
            bean.hornCount = mKits.data.size();
            bean.horn_time = mKits.data.get(position).expire_at;
            bean.horn_user_id = mKits.data.get(position).horn_user_id;
            HornStep1Activity.startActivity(mContext, bean);
        }
    }

    public void buyKits() {
        // With no loaded kits the send flow starts with a null bean; otherwise it uses the first
        // kit, so with 3 kits hornCount is 3 and the expiry and user id come from index 0.
        if (mKits == null || mKits.data == null || mKits.data.size() <= 0) {
            HornStep1Activity.startActivity(mContext, null);
        } else {
            HornSendBean bean = new HornSendBean();
            bean.hornCount = mKits.data.size();
            bean.horn_time = mKits.data.get(0).expire_at;
            bean.horn_user_id = mKits.data.get(0).horn_user_id;
            HornStep1Activity.startActivity(mContext, bean);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The adapter is null before initAdapter; a refresh that arrives while isRefresh is still
        // true is dropped rather than queued.
        if (mAdapter == null)
            return;
        if (isRefresh)
            return;
        isRefresh = true;
        mPresenter.getMyKitsList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();

    }
}
