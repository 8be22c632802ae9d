// Stand-in for com.oppo.mobad.internal.ad.NativeTempletAdController (OPPO ad SDK, not served): a template request reports no fill.
package com.oppo.mobad.internal.ad;

import android.content.Context;

import com.oppo.mobad.api.ad.INativeTempletAd;
import com.oppo.mobad.api.listener.INativeTempletAdListener;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.NativeAdParams;
import com.oppo.mobad.api.params.NativeAdSize;

public class NativeTempletAdController implements INativeTempletAd {
    private final INativeTempletAdListener mListener;

    public NativeTempletAdController(int sdkVerCode, Context context, String posId, NativeAdSize adSize,
            INativeTempletAdListener listener) {
        mListener = listener;
    }

    /**
     * Here params are ignored and the failure comes back synchronously, inside this call, so no
     * request is ever sent.
     */
    @Override
    public void loadAd(NativeAdParams params) {
        if (mListener != null) {
            mListener.onAdFailed(new NativeAdError(NativeAdError.NO_FILL, "no ad"));
        }
    }

    @Override
    public void destroyAd() {
    }
}
