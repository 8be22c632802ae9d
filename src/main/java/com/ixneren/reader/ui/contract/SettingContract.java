/*
 * Declares calls for the cache size, reading and setting the auto-VIP status, and the
 * auto-subscribe list, each with a View callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AutoOpenVipStatusData;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;

public interface SettingContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCacheSize();

        void getAutoVipStatus();

        /**
         * Takes no argument, so the implementer picks the new state; onCancelAutoOpenVip is the
         * only callback here taking BaseBean.
         */
        void setAutoVipStatus();

        void getAutoSubscribeList();
    }

    interface View extends BaseContract.BaseView {
        /**
         * The size arrives as a String, not a number.
         */
        void showCacheSize(String size);

        void showAutoVipStatus(AutoOpenVipStatusData result);

        void showAutoSubsribeList(AutoSubscribeListResult result);

        void onCancelAutoOpenVip(BaseBean result);
    }
}
