/*
 * Loads RankingList pages for the view by class and type, with an overload that adds an int
 * orderBy, and fetches recommend history by an int yearMonth.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingList;

public interface RankingListContract {
    interface View extends BaseContract.BaseView {
        void showBooks(RankingList data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBooksOrderByType(String className, int classId, int type, String typeName, int orderTime, int page);

        /**
         * Same parameter types as getBooksOrderByType but in another order: String typeName comes last
         * here.
         */
        void getRecommendHistory(String className, int yearMonth, int page, int classId, int type, String typeName);

        /**
         * This overload puts orderBy between orderTime and page, so the six-argument and
         * seven-argument forms differ by one int in the middle, easy to confuse at a call site.
         */
        void getBooksOrderByType(String className, int classId, int type, String typeName, int orderTime, int orderBy, int page);

    }
}
