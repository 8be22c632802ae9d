package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MonthPaymentData;

public interface MonthPaymentContract {
    interface View extends BaseContract.BaseView{
        /**
         * A View callback that receives the data, despite its get prefix.
         */
        void getMonthPaymentData(MonthPaymentData data);
    }

    interface Presenter<T>extends BaseContract.BasePresenter<T>{
        void getMonthPayment();
    }
}
