/*
 * Pairs a presenter that loads account info for an int id with a view that shows the resulting
 * AcountInfoResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AcountInfoResult;

public interface MyAccountContract {
    interface View extends BaseContract.BaseView {
        void showUserInfo(AcountInfoResult acountInfoResult);
    }
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserInfo(int id);
    }


}
