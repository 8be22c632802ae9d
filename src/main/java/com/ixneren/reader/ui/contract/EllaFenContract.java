/*
 * Declares the presenter and view pair for a vertical recommendation list and a daily PK result.
 * The View receives EllaFenData or DailyPkResult, and also has three view-holder setup callbacks
 * keyed by an int view type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.EllaFenData;

public interface EllaFenContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getVerticalRecommendList(String devCodeNo, int page, int fragmentType, String sex);
        void getDailyPkInfo();
    }

    interface View extends BaseContract.BaseView {
        void setCreateHolderStatus();
        void configRecyclerViewPool(int viewType, String layoutName);
        void createHolderByViewType(int viewType);
        void showVerticalRecommendList(EllaFenData data);
        void showDailyPkInfo(DailyPkResult dailyPkResult);
    }
}
