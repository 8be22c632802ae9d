// Stand-in for com.qq.e.ads.interstitial.InterstitialADListener (Tencent GDT ad SDK, not served).
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public interface InterstitialADListener {
    void onADReceive();

    void onNoAD(AdError adError);

    void onADLeftApplication();
}
