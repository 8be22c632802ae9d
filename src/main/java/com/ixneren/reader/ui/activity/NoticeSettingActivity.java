/*
 * Lists push-notification settings from the presenter and keeps them current. The list is fetched
 * in initDatas, onResume, pull-to-refresh, on a RefreshUserInfoEvent and after each showSetResult.
 * A SettingStateChangeEvent sends the new status to the presenter, whose showSetResult triggers
 * the refetch. showPushTime stores the book_update status in PreferenceStore and merges the rows
 * into the adapter.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util2.ListDataUtils;
import app.util2.PreferenceStore;
import app.util2.PushHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.PushTimeResult;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SettingStateChangeEvent;
import com.ixneren.reader.ui.adapter.NoticeSettingAdapter;
import com.ixneren.reader.ui.contract.NoticeSettingContract;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NoticeSettingActivity extends BaseRVActivity<PushTimeResult.DataBean> implements NoticeSettingContract.View {
    @Inject
    public NoticeSettingPresenter mPresenter;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_noticesetting;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("消息推送设置");
    }

    @Override
    public void configViews() {
        initAdapter(NoticeSettingAdapter.class, true, false);

    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // onResume also fetches, so the list may arrive more than once; showPushTime merges later
        // responses instead of appending them.
        mPresenter.getPushTime();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getPushTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getPushTime();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        hideDialog();
    }


    /**
     * 设置通用推送状态
     *
     * @param status true 恢复推送，false 停止推送
     */
    private void setCommonPushState(boolean status) {
        if (status) {
            PushHelper.resumePush(mContext);
        } else {
            PushHelper.stopPush(mContext);
        }
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void showSetResult(BaseBean baseBean) {
        // A change is confirmed by refetching the whole list rather than patching the row locally.
        mPresenter.getPushTime();
    }

    @Override
    public void showPushTime(PushTimeResult pushTimeResult) {
        hideDialog();
        if (pushTimeResult != null) {
            List<PushTimeResult.DataBean> mList = pushTimeResult.data;
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < pushTimeResult.data.size(); i++) {
                    // Only the book_update row is saved, as {0, 0, statusX} under SP_PUSH_TIME; if
                    // several rows have that type, the last one wins.
                    if (pushTimeResult.data.get(i).type.equals("book_update")) {
                        PreferenceStore.getInstance().putIntArray("SP_PUSH_TIME", new int[]{0, 0, pushTimeResult.data.get(i).statusX});
                    }
                }
            }
        }

        // Stops the refresh indicator whether the response had rows or not.
        mRecyclerView.setRefreshing(false);
        // Once the adapter has rows, the new list is diffed by type for identity and by statusX
        // for content, so repeated fetches update changed rows instead of adding duplicates. An
        // empty adapter simply takes all rows.
        if (mAdapter.getCount() > 0) {
            ListDataUtils.diffUpdate(mAdapter, pushTimeResult.data, new ListDataUtils.DiffCallback<PushTimeResult.DataBean>() {
                @Override
                public boolean isItemSame(PushTimeResult.DataBean dataBean, PushTimeResult.DataBean newItem) {
                    return dataBean.type.equals(newItem.type);
                }

                @Override
                public boolean isContentSame(PushTimeResult.DataBean dataBean, PushTimeResult.DataBean newItem) {
                    return dataBean.statusX == newItem.statusX;
                }
            });
        } else {
            mAdapter.addAll(pushTimeResult.data);
        }

    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateChange(SettingStateChangeEvent event) {
        showDialog();
        // Shows a dialog that showError, complete or the following showPushTime hides; from here
        // the two middle arguments are always 0.
        mPresenter.sendPushTime(event.status, 0, 0, event.type);
    }

    @Override
    public void onItemClick(int position) {
        // Only the first row opens a screen, UpdateRemindActivity; taps on other rows do nothing.
        switch (position) {
            case 0:
                UpdateRemindActivity.startActivity(mContext);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserInfoEvent(RefreshUserInfoEvent event){
        // Skips the fetch once the activity is finishing.
        if (!NoticeSettingActivity.this.isFinishing()){
            mPresenter.getPushTime();
        }

    }
}
