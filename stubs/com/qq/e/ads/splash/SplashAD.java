// Stand-in for com.qq.e.ads.splash.SplashAD (Tencent GDT ad SDK, not served): a splash request reports no fill.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener mListener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener,
            int fetchDelay) {
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        mListener.onNoAD(AdError.noFill());
    }
}
