// Stand-in for com.qq.e.ads.interstitial.InterstitialAD (Tencent GDT ad SDK, not served): an interstitial request reports no fill.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private InterstitialADListener mListener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(InterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        if (mListener != null) {
            mListener.onNoAD(AdError.noFill());
        }
    }

    public void show() {
    }
}
