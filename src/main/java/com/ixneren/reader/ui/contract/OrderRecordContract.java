/*
 * Loads order records in windows set by an int start and an int pageSize, and passes each
 * OrderRecordResult to the view.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.OrderRecordResult;

public interface OrderRecordContract {
    interface View extends BaseContract.BaseView{
        void showOrderRecord(OrderRecordResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getOrderRecord(int start, int pageSize);
    }
}
