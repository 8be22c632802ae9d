/*
 * Fetches tasks by a type string and claims an award by task id and award type, with a View
 * callback for each result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;

public interface TaskContract {
    /**
     * Binds BasePresenter's type argument to this contract's View instead of staying generic.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTaskData(String taskType);

        void getTaskAward(String taskId, String awardType);
    }

    interface View extends BaseContract.BaseView {
        void showTaskData(TaskResult taskResult);

        void showTaskAward(TaskFinishData taskFinishData);
    }
}
