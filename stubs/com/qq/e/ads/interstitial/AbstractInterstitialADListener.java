// Stand-in for com.qq.e.ads.interstitial.AbstractInterstitialADListener (Tencent GDT ad SDK, not served).
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener implements InterstitialADListener {
    @Override
    public void onADLeftApplication() {
    }
}
