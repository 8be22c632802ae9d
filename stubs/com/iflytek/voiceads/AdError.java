// Stand-in for com.iflytek.voiceads.AdError (iFlytek ad SDK, not served): why a request got no ad.
package com.iflytek.voiceads;

public class AdError {
    /** The code of a request that no ad filled. */
    public static final int NO_FILL = 70200;

    private final int mErrorCode;
    private final String mErrorDescription;

    public AdError(int errorCode, String errorDescription) {
        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }
}
