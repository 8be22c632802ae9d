// Stand-in for com.iflytek.voiceads.IFLYNativeAd (iFlytek ad SDK, not served): a native request reports no fill.
package com.iflytek.voiceads;

import android.content.Context;

public class IFLYNativeAd {
    private final IFLYNativeListener mListener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        mListener = listener;
    }

    public void setParameter(String key, String value) {
    }

    public void loadAd(int count) {
        mListener.onAdFailed(new AdError(AdError.NO_FILL, "no ad"));
    }
}
