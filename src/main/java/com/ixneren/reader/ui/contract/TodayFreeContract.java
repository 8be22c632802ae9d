/*
 * Requests today's free list for an int type; the View receives the whole TodayFreeResult through
 * one callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TodayFreeResult;

public interface TodayFreeContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTodayFree(int type);
    }

    interface View extends BaseContract.BaseView {
        void showTodayFree(TodayFreeResult result);
    }
}
