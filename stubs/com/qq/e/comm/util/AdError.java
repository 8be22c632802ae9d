// Stand-in for com.qq.e.comm.util.AdError (Tencent GDT ad SDK, not served): why a request got no ad.
package com.qq.e.comm.util;

public class AdError {
    /** The code of a request that no ad filled. */
    public static final int NO_FILL = 5004;

    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad");
    }
}
