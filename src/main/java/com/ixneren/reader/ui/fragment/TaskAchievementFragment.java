/*
 * Shows the one-time "grow" task list in the task center and lets the user complete a task or
 * claim its reward. Each resume or pull-to-refresh asks TaskPresenter for the "grow" tasks, and
 * the presenter answers through showTaskData, showTaskAward, showError and complete. showTaskData
 * copies the result into taskItemDataList, reorders it by state and reloads the adapter. Tapping
 * an unfinished task opens the screen that completes it. Tapping a claimable task shows a dialog
 * and requests the award, and a successful award starts a new load that closes the dialog.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util2.AppSettingsIntents;
import app.util2.MessageUtils;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskAchievementFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements
        TaskContract.View, TaskAdapter.OnTaskClickListener {
    /**
     * Category string passed to every getTaskData and getTaskAward call from this fragment.
     */
    public final String type = "grow";
    /**
     * Working copy of the last loaded tasks. It is cleared and refilled on each result, then
     * reordered in place before being copied into the adapter.
     */
    public List<TaskItemData> taskItemDataList = new ArrayList<>();

    public static TaskAchievementFragment newInstance() {
        TaskAchievementFragment fragment = new TaskAchievementFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_week;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        //设置adapter
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
    }

    /**
     * Reloads on every resume, so returning from a screen opened by onTaskClick shows the task's
     * new state. configViews does not start a load itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The presenter is injected through setupActivityComponent. If it is still absent, the
        // refresh skips the request.
        if (null != mPresenter) {
            mPresenter.getTaskData(type);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getTaskData(type);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showTaskData(TaskResult taskResult) {
        hideDialog();
        // A null result or null data leaves the list and the adapter unchanged. The progress
        // dialog is hidden in either case.
        if (taskResult != null && taskResult.data != null) {
            taskItemDataList.clear();
            taskItemDataList.addAll(taskResult.data);
            regroupListData();
        }
    }

    @Override
    public void showTaskAward(TaskFinishData taskFinishData) {
        // On success, the reload closes the dialog once showTaskData runs. On any other code, the
        // dialog is hidden here and nothing is reloaded.
        if (taskFinishData.status.code == 0) {// 提交成功
            MessageUtils.showMessageInActivity(TAG, getString(R.string.task_get_success)); //任务提示
            onRefresh();
        } else {
            hideDialog();
        }
    }

    /**
     * Moves claimable tasks ("1") to the front and claimed ones ("2") to the end, keeping the rest
     * in order between them. Each remove plus add keeps the size, so the loop runs once per item
     * and index always points at the next unvisited one. After a front move, index advances past
     * the shifted items; after an end move, the next item slides into index, so it stays. Tracing
     * [A0,B1,C2,D1] gives [D1,B1,A0,C2]. A null state throws.
     */
    private void regroupListData() {
        //重新整理排序
        String state;
        //移到末尾时下标不变，循环次数固定为列表长度
        int index = 0;
        for (int i = 0; i < taskItemDataList.size(); i++) {
            TaskItemData data = taskItemDataList.get(index);
            state = data.state;
            if (state.equals("1")) {
                taskItemDataList.remove(data);
                taskItemDataList.add(0, data);
            } else if (state.equals("2")) {
                taskItemDataList.remove(data);
                taskItemDataList.add(data);
                index--;
            }
            index++;
        }
        mAdapter.clear();
        mAdapter.addAll(taskItemDataList);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        if (null == mRecyclerView) {
            return;
        }
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onTaskClick(TaskItemData item) {
        // State "0" (not done) opens the screen that completes the task, and "1" (done, unclaimed)
        // claims it. Any other state, such as "2", does nothing.
        if (item.state.equals("0")) {
            switch (item.key) {
                // Only records the tap; no screen is opened.
                case "login":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次登录客户端去完成"));
                    break;
                case "readprefe":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "偏好设置去完成"));
                    PreferenceSettingActivity.statActivity(mContext);
                    break;
                case "mobile":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "绑定手机号去完成"));
                    BindMobileActivity.startActivity(mContext);
                    break;
                case "addshelf":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "收藏书籍去完成"));
                    ((TaskActivity) mContext).finish();
                    // The host is cast to TaskActivity and closed before ChangeTabEvent(2) is
                    // posted for a subscriber to switch tabs.
                    EventBus.getDefault().post(new ChangeTabEvent(2));
                    break;
                case "recharge": //首次充值
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次充值去完成"));
                    AppSettingsIntents.openRecharge(mContext);
                    break;
                case "month": //首次开通包月
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次开通包月去完成"));
                    OpenVipNewActivity.start(mContext, 2);
                    break;
                case "reward":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次打赏去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "wan_grow":
                case "wan_change_grow":
                // wan_grow, wan_change_grow and any unknown key open the task's url in a web view.
                default:
                    WebViewActivity.startActivity(mContext, item.url);
                    break;
            }
        } else if (item.state.equals("1")) {
            // The dialog stays up until showTaskData, showError or a refused award hides it.
            showDialog();
            switch (item.key) {
                case "login":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次登录客户端去领取"));
                    break;
                case "readprefe":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "偏好设置去领取"));
                    break;
                case "mobile":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "绑定手机号去领取"));
                    break;
                case "addshelf":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "收藏书籍去领取"));
                    break;
                case "recharge": //首次充值
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次充值去领取"));
                    break;
                case "month": //首次开通包月
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次开通包月去领取"));
                    break;
                case "reward":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次打赏去领取"));
                    break;
            }
            // The award request is sent for every key, including keys without a tracking case.
            mPresenter.getTaskAward(type, item.key);
        }
    }
}
