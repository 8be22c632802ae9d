/*
 * The presenter loads the vertical recommendation list without arguments, and the view receives it
 * as month-payment book store data.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MonthPaymentBookStoreData;

public interface BookStoreMonthPaymentContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getVerticalRecommendList();
    }

    interface View extends BaseContract.BaseView {
        void showVerticalRecommendList(MonthPaymentBookStoreData data);
    }
}
