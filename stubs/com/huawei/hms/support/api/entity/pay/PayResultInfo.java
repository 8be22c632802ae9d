// Stand-in for com.huawei.hms.support.api.entity.pay.PayResultInfo (Huawei HMS sign-in and pay SDK, not served): a finished payment (none is ever made here).
package com.huawei.hms.support.api.entity.pay;

public class PayResultInfo {
    public String requestId;
    public String sign;

    public String getRequestId() {
        return requestId;
    }
}
