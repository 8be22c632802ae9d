/*
 * Pages through raffle records: the presenter takes an int page plus a String operateType, and the
 * view shows the MyLotteryListData returned.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyLotteryListData;

public interface MyLotteryListContract {
    interface View extends BaseContract.BaseView {
        void showMyRaffleList(MyLotteryListData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMyRaffleList(int page, String operateType);
    }
}
