/*
 * A presenter with one no-argument call fetches MonthPaymentData, which the view receives through
 * showMonthPaymentData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MonthPaymentData;

public interface MonthPaymentContract {
    interface View extends BaseContract.BaseView{
        void showMonthPaymentData(MonthPaymentData data);
    }

    interface Presenter<T>extends BaseContract.BasePresenter<T>{
        void getMonthPayment();
    }
}
