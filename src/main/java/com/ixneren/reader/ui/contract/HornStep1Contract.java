/*
 * Pairs two argument-free requests, the kits list and horn info, with View callbacks receiving
 * MyKitsResult and HornData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.MyKitsResult;

public interface HornStep1Contract {
    interface View extends BaseContract.BaseView {
        void showMyKitsList(MyKitsResult myKitsList);
        void showHornInfo(HornData hornData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getMyKitsList();
        void getHornInfo();
    }
}
