// Stand-in for com.huawei.hms.support.api.entity.pay.OrderRequest (Huawei HMS sign-in and pay SDK, not served): asks how an earlier payment ended.
package com.huawei.hms.support.api.entity.pay;

public class OrderRequest {
    public String requestId;
    public String time;
    public String keyType;
    public String merchantId;
    public String sign;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
