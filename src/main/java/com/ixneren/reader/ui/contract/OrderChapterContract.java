/*
 * Adds chapter-order pricing to the shared payment view and presenter, with the request fields
 * passed as a String-to-String map.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.OrderPriceData;

import java.util.Map;

public interface OrderChapterContract {

    interface View extends BasePayContract.View {
        void showOrderPrice(OrderPriceData data);
    }

    interface Presenter<T> extends BasePayContract.Presenter<T> {
        void getOrderPrice(Map<String, String > map);
    }
}
