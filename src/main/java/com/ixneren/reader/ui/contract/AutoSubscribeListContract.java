/*
 * The presenter loads book and audio auto-subscribe lists and switches auto-subscribe settings.
 * The view receives the list result and the outcome of setting a switch.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;

import java.util.Map;

public interface AutoSubscribeListContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAutoSubscribeList(int page);

        /**
         * The settings go as a String map of request values, and onSetAutoScribe receives the
         * BaseBean result.
         */
        void getSetAutoScibe(Map<String, String> params);

        void setAudioAutoSubscribe(int audioId, int switchStatus);

        /**
         * Takes an item offset, while getAutoSubscribeList takes a page number.
         */
        void getAudioAutoSubscribeList(int offset);
    }

    interface View extends BaseContract.BaseView {
        void showAutoSubscribeList(AutoSubscribeListResult result);

        void onSetAutoScribe(BaseBean result);
    }
}
