/*
 * Pairs an argument-free Presenter request with a View callback taking DiscoverData, the model
 * DiscoverMainContract also uses for its banner.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverData;

public interface DiscoverContract {

    interface View extends BaseContract.BaseView {
        void showDiscoverDetails(DiscoverData discoverData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getDiscover();
    }
}
