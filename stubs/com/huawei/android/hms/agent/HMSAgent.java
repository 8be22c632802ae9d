// Stand-in for com.huawei.android.hms.agent.HMSAgent (Huawei HMS sign-in and pay SDK, not served): HMS is not installed, so a payment answers unpaid (30000, no result) and an order query finds nothing (30012).
package com.huawei.android.hms.agent;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.OrderResult;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.PayResultInfo;

public class HMSAgent {
    /** The code of a payment that was not made. */
    public static final int PAY_NOT_PAID = 30000;
    /** The code of an order query that found no such order. */
    public static final int ORDER_NOT_FOUND = 30012;

    public static final class Pay {
        public static void pay(PayReq request, PayHandler handler) {
            handler.onResult(PAY_NOT_PAID, null);
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            handler.onResult(ORDER_NOT_FOUND, null);
        }
    }

    public interface PayHandler {
        void onResult(int retCode, PayResultInfo payInfo);
    }

    public interface GetOrderHandler {
        void onResult(int retCode, OrderResult checkOrderInfo);
    }
}
