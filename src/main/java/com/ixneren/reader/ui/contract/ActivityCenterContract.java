/*
 * Pairs a presenter that loads the activity list with a view that shows it; the presenter is typed
 * to this contract's View.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ActivityListResult;

public interface ActivityCenterContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getActivityList();
    }

    interface View extends BaseContract.BaseView {
        void showActivityList(ActivityListResult result);
    }
}
