/*
 * Shows the weekly task list, merging server task states with locally tracked progress before
 * display. Each onResume calls onRefresh, which asks TaskPresenter for the "week" list.
 * showTaskData then patches titles and states, regroups the list, and records the week number that
 * claims must match. A click either requests a reward through getTaskAward or posts ChangeTabEvent
 * or opens a WebView so the user can do the task. showTaskAward refreshes the list on success.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util2.ReadTimeStats;
import app.util2.PreferenceStore;
import app.util.DateUtils2;
import app.util2.MessageUtils;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;

import app.analytics.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskWeekFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskContract.View, TaskAdapter.OnTaskClickListener {

    /**
     * Week-of-year string from DateUtils2, captured at the last load. A claim is refused once the
     * current week differs.
     */
    public String week;
    public final String[] taskFields = {"share", "readbook", "readtime", "consume5", "consume1", "wan_week"};
    public final String type = "week";
    /**
     * Prefixes of PreferenceStore keys that are completed with the week of year and the user id,
     * so each flag counts for one user in one week.
     */
    public static final String SHARE_BOOK = "shareBook";
    public static final String READ_BOOK = "readBook";
    public List<TaskItemData> taskItemDataList = new ArrayList<>();


    public static TaskWeekFragment newInstance() {
        TaskWeekFragment fragment = new TaskWeekFragment();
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

    /**
     * No refresh here, since the first load comes from onResume.
     */
    @Override
    public void configViews() {
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
    }

    @Override
    public void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void showTaskData(TaskResult taskResult) {
        hideDialog();
        if (taskResult != null && taskResult.data != null) {
            taskItemDataList.clear();
            taskItemDataList.addAll(taskResult.data);
            // Progress is merged locally: a task not yet received becomes claimable ("1") once its
            // count reaches the goal, and the count is appended to its title. For example, 320
            // weekly reading minutes turn title T into "T(320/500)" with the state unchanged. 512
            // minutes give "T(512/500)" and state "1", unless the state was "2".
            for (TaskItemData taskItemData : taskItemDataList
            ) {
                if ("readtime".equals(taskItemData.key)) {
                    int readTimeMinutesWeek = ReadTimeStats.getWeekReadMinutes();
                    taskItemData.title = String.format(taskItemData.title + "(%s/500)", readTimeMinutesWeek);
                    int readTimeMinutes = ReadTimeStats.getWeekReadMinutes();
                    if (readTimeMinutes >= 500 && !taskItemData.state.equals("2"))
                        taskItemData.state = "1";
                }else if("consume5".equals(taskItemData.key)){
                    // consume5 and consume1 take their count from the server's num field, with
                    // goals of 500 and 1000, instead of from local stats.
                    int num5 = taskItemData.num;
                    taskItemData.title = String.format(taskItemData.title + "(%s/500)",num5);
                    int num5Total = taskItemData.num;
                    if (num5Total >= 500 && !taskItemData.state.equals("2"))
                        taskItemData.state = "1";
                } else if("consume1".equals(taskItemData.key)){
                    int num1 = taskItemData.num;
                    taskItemData.title = String.format(taskItemData.title + "(%s/1000)",num1);
                    int num1Total = taskItemData.num;
                    if (num1Total >= 1000 && !taskItemData.state.equals("2"))
                        taskItemData.state = "1";
                } else if("share".equals(taskItemData.key)){
                    // Share and read-book progress comes only from a true preference flag for this
                    // week and user, and no count is added to the title.
                    if (!taskItemData.state.equals("2") && PreferenceStore.getInstance()
                            .getBoolean(SHARE_BOOK + DateUtils2.getWeekOfYear() + UserSession.getInstance().getUserId()))
                        taskItemData.state = "1";
                }else if("readbook".equals(taskItemData.key)) {
                    if(!taskItemData.state.equals("2") && PreferenceStore.getInstance()
                            .getBoolean(READ_BOOK + DateUtils2.getWeekOfYear()+UserSession.getInstance()
                                    .getUserId()))
                        taskItemData.state = "1";
                }
            }
            regroupListData();
            week = DateUtils2.getWeekOfYear();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Same in-place regroup as the new-user list. Claimable items move to the front in reverse
     * order of discovery, received items move to the end, and position stays put only after a move
     * to the end.
     */
    private void regroupListData() {
        for (int i = 0, position = 0; i < taskItemDataList.size(); i++) {
            TaskItemData taskItemData = taskItemDataList.get(position);
            if (taskItemData.state.equals("1")) {
                taskItemDataList.remove(taskItemData);
                taskItemDataList.add(0, taskItemData);

            } else if (taskItemData.state.equals("2")) {
                taskItemDataList.remove(taskItemData);
                taskItemDataList.add(taskItemData);
                position--;

            }
            position++;
        }
        // Unlike the new-user list, the adapter is not cleared here, and rows go through the base
        // class addData.
        addData(taskItemDataList);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Skips the request while mPresenter is still null, while onLoadMore has no such check.
        if (this.mPresenter != null) {
            mPresenter.getTaskData(type);
        }
    }

    /**
     * Reloading on every resume picks up reading time and share or read flags gathered while other
     * screens were shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getTaskData(type);
    }

    @Override
    public void showTaskAward(TaskFinishData taskFinishData) {
        BaseBean.ResultState status = taskFinishData.status;
        // On success the progress dialog is not closed here. The refresh leads to showTaskData or
        // showError, which call hideDialog.
        if (status.code == 0) {
            MessageUtils.showMessageInActivity(TAG, getString(R.string.task_get_success));
            onRefresh();
        } else {
            hideDialog();
            // The server's message is shown unchanged.
            MessageUtils.showMessageInActivity(TAG, status.msg);
        }
    }


    @Override
    public void onTaskClick(TaskItemData taskItemData) {
        // No login check is made here, unlike the new-user list.
        if (taskItemData.state.equals("1")) {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", taskItemData.title + "去领取"));
            // The week captured at load must still be the current week. Otherwise task_time_passed
            // is shown and no request is sent.
            if (DateUtils2.getWeekOfYear().equals(week)) {
                showDialog();
                mPresenter.getTaskAward(type, taskItemData.key);
            } else {
                MessageUtils.showMessageInActivity(TAG, getString(R.string.task_time_passed));
            }
        } else if (taskItemData.state.equals("0")) {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", taskItemData.title + "去完成"));
            // Share and read-book tasks post ChangeTabEvent(1, 1), while the reading-time and
            // spending tasks post ChangeTabEvent(1). Received items ("2") reach neither branch and
            // are ignored.
            switch (taskItemData.key) {
                case "share":
                case "readbook":
                    EventBus.getDefault().post(new ChangeTabEvent(1, 1));
                    break;
                case "readtime":
                case "consume5":
                case "consume1" :
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                default:
                    WebViewActivity.startActivity(mContext, taskItemData.url);
            }

        }
    }


}
