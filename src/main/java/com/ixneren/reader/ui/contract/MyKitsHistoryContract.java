/*
 * A presenter call with no arguments fetches the used list, and the view receives it as a List of
 * MyKitsHistoryResult.DataBean items.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyKitsHistoryResult;

import java.util.List;

public interface MyKitsHistoryContract {

    interface View extends BaseContract.BaseView {
        void showUsedList(List<MyKitsHistoryResult.DataBean> result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter< View> {
        void getUsedList() ;
    }
}
