/*
 * Adds a VIP price ladder to the shared payment contract: getVipPriceLadder loads it and
 * showVipPriceLadder displays it.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.VipPriceLadderData;

public interface OpenVipContract {

    interface View extends BasePayContract.View {
        void showVipPriceLadder(VipPriceLadderData data);
    }

    interface Presenter<T> extends BasePayContract.Presenter<T> {
        void getVipPriceLadder();
    }
}
