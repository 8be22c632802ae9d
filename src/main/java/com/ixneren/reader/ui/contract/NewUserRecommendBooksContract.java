/*
 * A presenter call with no arguments fetches recommended books and hands the view a
 * RecommendBooksBean from the statistics model package.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.statistics.RecommendBooksBean;

public interface NewUserRecommendBooksContract {

    interface View extends BaseContract.BaseView {
        void showRecommendBooks(RecommendBooksBean books);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRecommendBooks();
    }
}
