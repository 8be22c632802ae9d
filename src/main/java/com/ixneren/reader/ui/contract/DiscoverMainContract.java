/*
 * Pairs an argument-free banner request with a View callback that receives DiscoverData, the same
 * model DiscoverContract uses.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverData;

public interface DiscoverMainContract {

    interface View extends BaseContract.BaseView {
        void showBanner(DiscoverData discoverData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getBannerData();
    }
}
