/*
 * Shows the new-user task list and lets a logged-in user go do each task or claim its reward.
 * configViews sets up the adapter and its click listener, then triggers the first refresh.
 * TaskPresenter answers through showTaskData, showTaskAward, showError and complete. Loaded items
 * are copied into taskItemDataList, reordered by state and put into the adapter, while today
 * records the load date so a later claim can be refused once the day has changed. EventBus
 * subscriptions, registered in initDatas and dropped in onDestroyView, reload the list when user
 * icon or sign-in events arrive.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;

import app.util2.RewardVideoHelper;
import app.util2.ImageHelper;
import app.util2.PreferenceStore;
import app.util.DateUtils2;
import app.util2.MessageUtils;
import app.util2.AppSettingsIntents;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.FinishedNewUserTaskEvent;
import com.ixneren.reader.support.RefreshSignInfoEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.view.MengXinTopView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskNewUserFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskContract.View, TaskAdapter.OnTaskClickListener {

    /**
     * Filled from the task_new_array resource in initDatas.
     */
    public String[] tasks;
    /**
     * Date string from DateUtils2.today() taken when the list last loaded, and compared with the
     * current date in onTaskClick before a claim is sent.
     */
    public String today;
    public final String type = "new";
    public final String[] taskFields = {"mobile", "month", "recharge", "reward", "newsign"};
    /**
     * Server task states: unfinished, finished but not yet claimed, and reward received. Each is
     * compared with equals on the item's state, so that state must be non-null.
     */
    public final String STATE_UNFINISHED = "0";
    public final String STATE_FINISHED = "1";
    public final String STATE_RECEIVED = "2";
    /**
     * Key of the last clicked task, kept so that showTaskAward can tell a "newsign" claim apart
     * and post RefreshSignInfoEvent.
     */
    public String taskName = "";
    @Bind((R.id.mengxinview))
    public MengXinTopView mMengXinTopView;

    /**
     * Working copy of the server list, reordered in place by regroupListData before it is copied
     * into the adapter.
     */
    public List<TaskItemData> taskItemDataList = new ArrayList<>();

    @Override
    public void initDatas() {
        // Pairs with the unregister in onDestroyView; the two @Subscribe methods receive events
        // only between these calls.
        EventBus.getDefault().register(this);
        tasks = getResources().getStringArray(R.array.task_new_array);

    }

    private void getTaskData() {
        // Data is requested only for a real new user or a user who is not logged in. Otherwise refresh
        // and load-more fetch nothing.
        if (MainActivity.isRealNewUser() || !ReaderApplication.getInstance().isLoggedIn()) {
            mPresenter.getTaskData(type);
        }
    }

    @Override
    public void configViews() {
        // The adapter must exist and carry this listener before onRefresh, because results are put
        // into mAdapter.
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
        // The first load happens here, so it is subject to the new-user or logged-out gate in
        // getTaskData.
        onRefresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_new;
    }

    public static TaskNewUserFragment newInstance() {
        TaskNewUserFragment fragment = new TaskNewUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void complete() {
        // The view may already be gone when a late presenter callback arrives.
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
        // Only closes the progress dialog and shows the base class error state, and the list keeps
        // its previous rows.
        hideDialog();
        loaddingError();
    }

    @Override
    public void showTaskData(TaskResult taskResult) {
        hideDialog();
        // The PreferenceStore flag makes the completion dialog and FinishedNewUserTaskEvent happen
        // once: the first response with is_finsh 1 sets it, and later responses skip the block.
        if (taskResult.is_finsh == 1 && !PreferenceStore.getInstance().getBoolean(FINISHED_NEW_USER_TASK)) {
            showFinishedDialog();
            PreferenceStore.getInstance().putBoolean(FINISHED_NEW_USER_TASK, true);
            EventBus.getDefault().post(new FinishedNewUserTaskEvent());
        }
        if (null != mRecyclerView) {
            mRecyclerView.setRefreshing(false);
        }
        // Without data, the old list and the stored today value stay unchanged.
        if (taskResult != null && taskResult.data != null) {
            taskItemDataList.clear();
            taskItemDataList.addAll(taskResult.data);
            regroupListData();
            today = DateUtils2.today();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reorders in place: finished items go to the front, received items to the end, and unfinished
     * items keep their relative order. position is the next unprocessed index. After a move to the
     * front, the earlier items shift right, so position still advances by one. After a move to the
     * end, the next item slides into position, so it stays. Example with states [1 A, 0 B, 1 C]: A
     * stays, B is passed, and C moves to index 0, giving [C, A, B], so finished items end up in
     * reverse order.
     */
    private void regroupListData() {
        for (int i = 0, position = 0; i < taskItemDataList.size(); i++) {
            TaskItemData taskItemData = taskItemDataList.get(position);
            if (taskItemData.state.equals(STATE_FINISHED)) {
                taskItemDataList.remove(taskItemData);
                taskItemDataList.add(0, taskItemData);
            } else if (taskItemData.state.equals(STATE_RECEIVED)) {
                taskItemDataList.remove(taskItemData);
                taskItemDataList.add(taskItemData);
                position--;
            }
            position++;
        }
        // Clearing first makes a refresh or load-more replace the rows rather than append to them.
        mAdapter.clear();
        mAdapter.addAll(taskItemDataList);
    }

    public static final String FINISHED_NEW_USER_TASK = "finished_new_user_task";

    /**
     * An image-only dialog: tapping the image closes it and reports the click to Sensors Data
     * auto-tracking.
     */
    private void showFinishedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomDialog);
        final ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.bg_finished_gift_task);
        builder.setView(imageView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onRefresh() {
        // The base refresh runs even when the gate in getTaskData sends no request, and in that
        // case showTaskData is not called.
        super.onRefresh();
        getTaskData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getTaskData();
    }

    @Override
    public void showTaskAward(TaskFinishData taskFinishData) {
        hideDialog();
        // A non-zero code only closes the dialog, which was already done above.
        if (taskFinishData.status.code == 0) {
            MessageUtils.showMessageInActivity(TAG, getString(R.string.task_get_success));
            onRefresh();
            // taskName comes from the most recent onTaskClick, not from the response.
            if (taskName.equals("newsign")) {
                EventBus.getDefault().post(new RefreshSignInfoEvent());
            }
        }
    }



    @Override
    public void onTaskClick(final TaskItemData taskItemData) {
        // Set before the login check, so a logged-out click also overwrites it.
        taskName = taskItemData.key;
        // Without a login a click does no task action. Only ImageHelper.runAfterLogin is called,
        // with request code 1 and an empty callback.
        if (!ReaderApplication.getInstance().isLoggedIn()) {
            ImageHelper.runAfterLogin(mContext, () -> {
            }, 1);
        } else {
            if (taskItemData.state.equals(STATE_FINISHED)) {//检查自己的时间有没有对
                // A list loaded on an earlier day is refused with task_time_passed until a refresh
                // updates today.
                if (DateUtils2.today().equals(today)) {
                    switch (taskItemData.key) {
                        case "mobile":
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "阅读30分钟去领取"));
                            break;
                        case "month":
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "订阅付费章节领取"));
                            break;
                        case "recharge":
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "书评去领取"));
                            break;
                        case "reward":
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "签到去领取"));
                            break;
                        case "newsign":
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "打开app去领取"));
                            break;
                        default:

                            break;
                    }
                    // The progress dialog is closed again in showTaskAward or showError.
                    showDialog();
                    mPresenter.getTaskAward(type, taskItemData.key);
                } else {
                    MessageUtils.showMessageInActivity(TAG, getString(R.string.task_time_passed));
                }
            } else if (taskItemData.state.equals(STATE_UNFINISHED)) {
                switch (taskItemData.key) {
                    case "mobile":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "绑定手机号去完成"));
                        BindMobileActivity.startActivity(mContext);
                        break;
                    case "month":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次开通包月去完成"));
                        OpenVipNewActivity.start(mContext, 2);
                        break;
                    case "recharge":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次充值去完成"));
                        AppSettingsIntents.startRecharge(mContext);
                        break;
                    case "reward":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "首次打赏去完成"));
                        ((TaskActivity) mContext).finish();
                        EventBus.getDefault().post(new ChangeTabEvent(1));
                        break;
                    case "newsign":
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "签到去完成"));
                        SignDetailNewUserActivity.statActivity(mContext);
                        break;
                    case "video":
                        // The list type "new" is left in preferences under VIDEO_TASK_TYPE when
                        // the reward video starts.
                        PreferenceStore.getInstance().putString("VIDEO_TASK_TYPE", type);
                        RewardVideoHelper.playRewardVideo(mContext);
                        break;
                    default:
                        // Any other key opens the item's url in a WebView.
                        WebViewActivity.startActivity(mContext, taskItemData.url);
                }
            }
        }

    }

    /**
     * Goes through onRefresh, including the base class refresh, whereas refreshSignInfo calls only
     * getTaskData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserIconEvent(RefreshUserIconEvent refreshUserIconEvent) {
        //需要更新任务中心状态 （0-未完成；1-可领奖；2-已领取）
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        getTaskData();
    }

}
