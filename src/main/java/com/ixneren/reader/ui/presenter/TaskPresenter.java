/*
 * Loads the user's task list and claims task rewards through BookApi, and passes the results to
 * the TaskContract view. Each request is an Rx subscription built by RxUtils.subscribe with a
 * SampleProgressObserver bound to mView, and each disposable is registered through addSubscrebe
 * from RxPresenter. After a reward arrives, a RefreshUserInfoEvent is posted on the default
 * EventBus before the view is updated.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.PreferenceStore;
import app.util.RxUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.TaskContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TaskPresenter extends RxPresenter<TaskContract.View> implements TaskContract.Presenter {
    public BookApi bookApi;

    @Inject
    public TaskPresenter(BookApi bookApi) {
        this.bookApi = bookApi;    // 提供presenter 的请求api

    }

    @Override
    public void getTaskData(String content) {
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getTaskData(content, "1"), new SampleProgressObserver<TaskResult>(mView) {
            @Override
            public void onNext(TaskResult taskResult) {
                // A null result or null status goes to showError instead of the list. data is only
                // filtered when it is present.
                if (null != taskResult && null != taskResult.status) {
                    // On the Huawei channel, entries whose key is wan_day, wan_week, wan_grow or
                    // wan_change_grow are removed before the list reaches the view; entries with a
                    // null key are kept.
                    if (MainActivity.isHuaWeiChannel(ReaderApplication.getInstance()) && taskResult.data != null) {
                        for (int i = 0; i < taskResult.data.size(); i++) {
                            if (taskResult.data.get(i).key != null && (taskResult.data.get(i).key.equals("wan_day")
                                    || taskResult.data.get(i).key.equals("wan_week")
                                    || taskResult.data.get(i).key.equals("wan_grow")
                                    || taskResult.data.get(i).key.equals("wan_change_grow"))) {
                                taskResult.data.remove(i);
                                // Removing an entry shifts the later entries left, so i steps back
                                // to check the same index again. For example, with [wan_day,
                                // wan_week, x] both keys are removed and only x remains; without
                                // this step, wan_week would be skipped.
                                i -= 1;
                            }
                        }
                    }
                    mView.showTaskData(taskResult);
                } else {
                    mView.showError(new Exception("taskResult error"));
                }
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getTaskAward(String taskName, String opType) {
        // When the new-user flag is 1, the reward is claimed by taskName and opType. Any other
        // value claims the task id saved in preferences and ignores both arguments.
        if (MainActivity.getNewUserFlag() == 1) {
            DisposableObserver disposable = RxUtils.subscribe(bookApi.getTaskAward(taskName, opType, "1"), new SampleProgressObserver<TaskFinishData>(mView) {
                @Override
                public void onNext(TaskFinishData taskFinishData) {
                    if (null != taskFinishData) {
                        //刷新用户信息
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        mView.showTaskAward(taskFinishData);
                    } else {
                        mView.showError(new Exception("baseBean error"));
                    }

                }
            });
            addSubscrebe(disposable);
        } else {
            //根据保存的任务id完成任务
            int taskId = PreferenceStore.getInstance().getInt("VEDIO_TASK_FINISH_ID", 0);
            // 0 is both the default and the reset value and means no saved task is waiting, so no
            // request is made.
            if (taskId == 0) {
                return;
            }
            DisposableObserver disposable = RxUtils.subscribe(bookApi.getTaskAwardNew(taskId), new SampleProgressObserver<TaskFinishData>(mView) {
                @Override
                public void onNext(TaskFinishData taskFinishData) {
                    // Clears the saved id so the same task is not claimed again on the next call.
                    PreferenceStore.getInstance().putInt("VEDIO_TASK_FINISH_ID", 0);
                    //刷新用户信息
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    mView.showTaskAward(taskFinishData);
                }
            });
            addSubscrebe(disposable);
        }
    }

}
