/*
 * Callbacks for ad load, show, dismiss, failure and click events.
 */
package com.belsara.gluepudding.ad.interfaces;

public interface ADListener {
    void onADLoaded(ADData adData);

    void onAdShow(ADData adData);

    void onAdDismiss();

    void onAdFailed(String error);

    void onAdClick();
}
