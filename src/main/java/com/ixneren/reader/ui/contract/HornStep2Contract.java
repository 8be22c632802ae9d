/*
 * Pairs three horn requests, placing an order, matching an author identifier by author type, and
 * sending a HornSendBean, with View callbacks for the order info, match data and send result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;

public interface HornStep2Contract {
    interface View extends BaseContract.BaseView {
        void showOrderResult(OrderInfoResult orderInfoResult);
        void showMachInfo(HornSearchData hornSearchData);
        void sendHornResult(BaseBean baseBean);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * The first four arguments are all ints, so swapping any of them still compiles; keep
         * their order exact.
         */
        void order(int payMethod, int hornType, int authorType, int packageType, long ticketId, String orderNo, HornSendBean hornSendBean);
        void match(int authorType,String authoridentify);
        void sendHorn(HornSendBean horn);
    }
}
