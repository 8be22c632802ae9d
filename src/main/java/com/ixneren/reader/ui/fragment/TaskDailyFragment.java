/*
 * Shows the daily task list in the task center and lets the user claim rewards or go complete each
 * task. Loads come from configViews, pull-to-refresh and two EventBus events, and TaskPresenter
 * answers through showTaskData, showTaskAward, showError and complete. showTaskData adjusts the
 * reading-time task from local reading statistics, reorders the list by state and records the date
 * of the load in today. A claim tap sends getTaskAward only while that date is still the current
 * one. The EventBus registration made in initDatas is released in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util2.AppConstants2;
import app.util.DateUtils2;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;
import app.util2.ReadTimeStats;
import app.util2.RewardVideoHelper;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshSignDetailEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDailyFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskContract.View, TaskAdapter.OnTaskClickListener {
    /**
     * Category passed to getTaskData and getTaskAward, and also stored as the video task type.
     */
    public final String type = "day";
    /**
     * State strings compared against TaskItemData.state. regroupListData orders the list by them.
     */
    public final String STATE_UNFINISHED = "0"; //未完成
    public final String STATE_FINISHED = "1";    //待领取
    public final String STATE_RECEIVED = "2";    //已完成

    public List<TaskItemData> taskItemDataList = new ArrayList<>();
    public String[] tasks;
    /**
     * Date of the last load that returned data, from DateUtils2.today(). It stays null until then,
     * which makes every claim fail the date check.
     */
    public String today;

    public static TaskDailyFragment newInstance() {
        TaskDailyFragment fragment = new TaskDailyFragment();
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
        // Registered here and unregistered in onDestroyView, so the two event handlers below only
        // fire between those calls.
        EventBus.getDefault().register(this);
        tasks = getResources().getStringArray(R.array.task_day_array);
    }

    @Override
    public void configViews() {
        //设置adapter
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
        // The first load happens here. Later loads come from refresh, load more and the EventBus
        // handlers.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTaskData(type);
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
        if (taskResult != null && taskResult.data != null) {
            taskItemDataList.clear();
            taskItemDataList.addAll(taskResult.data);
            ListIterator<TaskItemData> iterator = taskItemDataList.listIterator();
            while (iterator.hasNext()) {
                TaskItemData data = iterator.next();
                if ("readtime".equals(data.key)) {
                    // Appends today's read minutes to the title; a title T with 12 minutes read
                    // becomes T(12/30).
                    data.title = String.format(data.title + "(%s/30)", ReadTimeStats.getTodayReadMinutes());
                    int uid = UserSession.getInstance().getUserId();
                    // The local completion flag is checked only for a logged-in user (id above
                    // zero). Otherwise the server state is kept.
                    if (uid > 0) {
                        String mTaskhasFinishedKey = AppConstants2.READ_TASK_FINISHED_KEY
                                + DateUtils2.today()
                                + UserSession.getInstance().getUserId();
                        // The key joins READ_TASK_FINISHED_KEY, today's date and the user id, so
                        // the flag counts only for this user on this day.
                        boolean hasFinish = PreferenceStore.getInstance().getBoolean(mTaskhasFinishedKey);
                        //阅读时长不少于30，且未领取收益为可领取状态
                        if (ReadTimeStats.getTodayReadMinutes() >= 30 && hasFinish && !STATE_RECEIVED.equals(data.state)) {
                            data.state = STATE_FINISHED;
                        }
                    }
                }
            }
            // Runs after the state override so the adjusted reading task is sorted with its new
            // state.
            regroupListData();
            // Stamped only when data arrived. onTaskClick compares this value with the current
            // date.
            today = DateUtils2.today();
        }
    }

    @Override
    public void showTaskAward(TaskFinishData taskFinishData) {
        // On success, the reload hides the dialog through showTaskData. Otherwise the dialog is
        // hidden here without reloading.
        if (taskFinishData.status.code == 0) {// 提交成功
            MessageUtils.showMessageInActivity(TAG, getString(R.string.task_get_success)); //任务提示
            onRefresh();
        } else {
            hideDialog();
        }
    }

    /**
     * Same reordering as the achievement list: claimable tasks first in reverse order of
     * appearance, unfinished tasks in order, received tasks last. index stays put after an end
     * move because the next item slides into its slot, and the loop runs exactly once per item.
     */
    private void regroupListData() {
        //重新整理排序
        String state;
        //移到末尾时下标不变，循环次数固定为列表长度
        int index = 0;
        for (int i = 0; i < taskItemDataList.size(); i++) {
            TaskItemData data = taskItemDataList.get(index);
            state = data.state;
            if (state.equals(STATE_FINISHED)) {
                taskItemDataList.remove(data);
                taskItemDataList.add(0, data);
            } else if (state.equals(STATE_RECEIVED)) {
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
        if (item.state.equals(STATE_FINISHED)) {
            // A list loaded on an earlier day can still show claimable tasks after the date
            // changes, so the claim is refused with task_time_passed until a reload updates today.
            if (DateUtils2.today().equals(today)) {
                switch (item.key) { //任务状态：“0”代表未完成，“1”代表已完成待领取，“2”代表已领取
                    case "readtime":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "阅读30分钟去领取"));
                        break;
                    case "subscribe":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "订阅付费章节领取"));
                        break;
                    case "comment":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "书评去领取"));
                        break;
                    case "open":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "打开app去领取"));
                        break;
                    case "sign":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "签到去领取"));
                        break;
                    default:
                        break;
                }
                // The dialog stays up until showTaskData, showError or a refused claim hides it.
                showDialog();
                // Sent for every key, whether or not it has a tracking case.
                mPresenter.getTaskAward(type, item.key);
            } else {
                String errorMsg = getString(R.string.task_time_passed);
                MessageUtils.showMessageInActivity(TAG, errorMsg); //任务提示
            }
        } else if (item.state.equals(STATE_UNFINISHED)) {
            switch (item.key) { //任务状态：“0”代表未完成，“1”代表已完成待领取，“2”代表已领取
                // Reading, subscribing and commenting close the host, which the cast requires to
                // be a TaskActivity, and post ChangeTabEvent(1) for a subscriber to switch tabs.
                case "readtime":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "阅读30分钟去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "subscribe":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "订阅付费章节去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "comment":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "书评去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "open":
                    // The open-app task has no action and no tracking.
                    break;
                case "sign":
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "签到去完成"));
                    // The sign screen receives TaskActivity's class name as its caller.
                    SignDetailsActivity.startSignActivity(mContext, TaskActivity.class.getName());
                    break;
                case "wan_day":
                    WebViewActivity.startActivity(mContext, item.url);
                    break;
                case "video":
                    //记录是每日视频广告任务
                    PreferenceStore.getInstance().putString("VIDEO_TASK_TYPE", type);
                    RewardVideoHelper.showRewardVideo(mContext);
                    break;
                default:
                    WebViewActivity.startActivity(mContext, item.url);
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the reload through onRefresh can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoTaskFinish(RefreshSignDetailEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        // Calls the presenter directly, so the base class onRefresh that onRefresh would run is
        // skipped.
        mPresenter.getTaskData(type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initDatas. Without it, the bus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

}
