// Stand-in for com.huawei.hms.support.hwid.request.HuaweiIdAuthParams (Huawei HMS sign-in and pay SDK, not served): what a sign-in asks for.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false);

    final boolean authorizationCode;

    HuaweiIdAuthParams(boolean authorizationCode) {
        this.authorizationCode = authorizationCode;
    }
}
