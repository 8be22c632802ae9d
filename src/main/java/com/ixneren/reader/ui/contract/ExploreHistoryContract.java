/*
 * Pairs an argument-free history request with a View callback that receives a list of OpenHistory
 * entries from the greenDAO bean package.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

import java.util.List;

import test.greenDAO.bean.OpenHistory;

public interface ExploreHistoryContract {
    interface View extends BaseContract.BaseView {
        void showExploreHistory(List<OpenHistory> exploreHistoryList);
    }

    interface  Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getExploreHistory();
    }
}
