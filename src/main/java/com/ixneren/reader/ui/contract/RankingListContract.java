package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingList;

public interface RankingListContract {
    interface View extends BaseContract.BaseView {
        void showBooks(RankingList data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBooksOrderByType(String type, int page, int rowcount, String i, int is, int id);

        /**
         * Same parameter types as getBooksOrderByType but in another order: String i comes last
         * here.
         */
        void getRecommendHistory(String type, int page, int rowcount, int is, int id, String i);

        void getBooksOrderByType(String type, int page, int rowcount, String i, int is, int id, int subType);

    }
}
