// Stand-in for com.huawei.hms.common.ApiException (Huawei HMS sign-in and pay SDK, not served): why an HMS call failed.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
