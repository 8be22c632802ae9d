/*
 * Extends BookDirectoryContract to price and buy chapters: the presenter gets an order price and
 * subscribes a list of long chapter ids, and the view receives the price and the resulting order
 * info.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;

import java.util.List;
import java.util.Map;

public interface ChapterDownloadContract {
    interface Presenter<T> extends BookDirectoryContract.Presenter<T> {
        void getOrderPrice(Map<String, String> params);

        void subscribe(long orderPrice, List<Long> chapters, String payWayType);
    }

    interface View extends BookDirectoryContract.View {
        void successSubscribe(OrderInfoResult rechargeResultData);

        void showOrderPrice(OrderPriceData data);
    }
}
