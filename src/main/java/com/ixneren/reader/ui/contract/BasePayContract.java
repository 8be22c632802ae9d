/*
 * The presenter places orders and fetches price ladders. The view gets a third-party payment view
 * from the order result, or the ladder.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;

public interface BasePayContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void order(int orderType,int price,int payType,String...msgs);

        /**
         * This overload puts hasQuan and quanId before the same arguments.
         */
        void order(boolean hasQuan,String quanId,int orderType,int price,int payType,String...msgs);

        void getPriceLadder(int orderType,String...msgs);
    }

    interface View extends BaseContract.BaseView {
        void showThirdPayView(OrderInfoResult result);

        void showPriceLadder(PriceLadderData data);
    }
}
