// Stand-in for com.oppo.mobad.api.params.NativeAdError (OPPO ad SDK, not served): why a request got no ad.
package com.oppo.mobad.api.params;

public class NativeAdError {
    /** The code of a request that no ad filled. */
    public static final int NO_FILL = 10003;

    public final int code;
    public final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
