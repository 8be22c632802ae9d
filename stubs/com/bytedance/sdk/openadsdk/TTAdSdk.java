// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (Pangle / Toutiao ad SDK, not served): starts nothing; its manager's requests all report no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return sManager;
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
