// Stand-in for com.bytedance.sdk.openadsdk.TTInteractionAd (Pangle / Toutiao ad SDK, not served): an interstitial ad (none is ever loaded).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTInteractionAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
