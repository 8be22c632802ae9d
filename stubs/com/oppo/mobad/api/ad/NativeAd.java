// Stand-in for com.oppo.mobad.api.ad.NativeAd (OPPO ad SDK, not served): a native request reports no fill.
package com.oppo.mobad.api.ad;

import android.content.Context;

import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.NativeAdError;

public class NativeAd {
    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mListener.onAdFailed(new NativeAdError(NativeAdError.NO_FILL, "no ad"));
    }
}
