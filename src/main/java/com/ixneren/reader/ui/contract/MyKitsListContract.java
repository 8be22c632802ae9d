/*
 * The presenter's no-argument getMyKitsList loads a MyKitsResult, and the view gets it whole
 * through showMyKitsList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyKitsResult;

public interface MyKitsListContract {

    interface View extends BaseContract.BaseView {
        void showMyKitsList(MyKitsResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMyKitsList();
    }

}
