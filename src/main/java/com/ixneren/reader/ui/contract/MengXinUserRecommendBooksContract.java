/*
 * Pairs a view that shows a RecommendBooks result with a presenter that requests one for an int
 * day argument.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RecommendBooks;

public interface MengXinUserRecommendBooksContract {

    interface View extends BaseContract.BaseView {
        void showRecommendBooks(RecommendBooks books);
    }

    /**
     * Presenter fixes its base type to this View instead of taking a type parameter, so
     * implementers give no generic argument.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecommendBooks(int day);
    }
}
