/*
 * Pages through remind books, removes one by book id, and sends a push time window. Each request
 * has its own View callback taking the model or a BaseBean.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;

/**
 * @Description 更新提醒 contract
 */

public interface UpdateRemindContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRemindBooks(int page);

        void removeRemind(String bookId);

        /**
         * All three values are plain ints; the interface fixes no unit or range for the window
         * bounds.
         */
        void sendPushTime(int status, int beginTime, int endTime);
    }

    interface View extends BaseContract.BaseView {
        void showRemindBooks(UpdateRemindBooks remindBooks);

        void showRemoveResult(BaseBean baseBean);

        void showSetResult(BaseBean baseBean);
    }
}
