// Stand-in for com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper (Huawei HMS sign-in and pay SDK, not served): builds sign-in parameters.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private boolean mAuthorizationCode;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        mAuthorizationCode = params.authorizationCode;
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        mAuthorizationCode = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(mAuthorizationCode);
    }
}
