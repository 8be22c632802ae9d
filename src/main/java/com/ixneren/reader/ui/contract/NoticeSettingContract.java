/*
 * Reads and writes push-time settings: getPushTime delivers a PushTimeResult to showPushTime, and
 * sendPushTime reports its BaseBean outcome through showSetResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.PushTimeResult;

public interface NoticeSettingContract {
    interface View extends BaseContract.BaseView {
        void showSetResult(BaseBean result);

        void showPushTime(PushTimeResult data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPushTime();

        /**
         * Three adjacent ints and a String are passed by position, so callers must match the
         * implementation's order.
         */
        void sendPushTime(int value, int value1, int value2, String string);
    }

}
