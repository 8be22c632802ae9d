/*
 * Declares two int constants, 0 and 1, named for price choices; getFinishedBooksInfo takes an int
 * price, and the View receives a FinishedBookResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FinishedBookResult;

public interface FinishedBooksContract {
    public static final int PRICE_DEFAULT = 0;
    public static final int PRICE_ONE_AND_FIVE = 1;


    interface View extends BaseContract.BaseView {
        void showFinishedBooksInfo(FinishedBookResult result);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getFinishedBooksInfo(int price);
    }
}
