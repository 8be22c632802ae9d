// Stand-in for com.oppo.mobad.api.listener.ISplashAdListener (OPPO ad SDK, not served).
package com.oppo.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();

    void onAdDismissed();
}
