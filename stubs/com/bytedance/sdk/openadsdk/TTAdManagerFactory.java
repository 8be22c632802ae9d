// Stand-in for com.bytedance.sdk.openadsdk.TTAdManagerFactory (Pangle / Toutiao ad SDK, not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManagerFactory {
    public static TTAdManager getInstance(Context context) {
        return TTAdSdk.getAdManager();
    }
}
