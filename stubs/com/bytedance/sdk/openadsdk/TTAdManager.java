// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager (Pangle / Toutiao ad SDK, not served): keeps its settings and makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * Ignores the id and returns this; the SDK's manager keeps the setting.
     */
    public TTAdManager setAppId(String appId) {
        return this;
    }

    public TTAdManager setName(String name) {
        return this;
    }

    public TTAdManager setTitleBarTheme(int theme) {
        return this;
    }

    public TTAdManager setAllowShowNotifiFromSDK(boolean allow) {
        return this;
    }

    public TTAdManager setAllowLandingPageShowWhenScreenLock(boolean allow) {
        return this;
    }

    public TTAdManager setGlobalAppDownloadListener(TTAppDownloadListener listener) {
        return this;
    }
}
