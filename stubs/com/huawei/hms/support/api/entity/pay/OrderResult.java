// Stand-in for com.huawei.hms.support.api.entity.pay.OrderResult (Huawei HMS sign-in and pay SDK, not served): how an earlier payment ended (none is ever found here).
package com.huawei.hms.support.api.entity.pay;

public class OrderResult {
    public String requestId;
    public String sign;

    public String getRequestId() {
        return requestId;
    }
}
