// Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd (Pangle / Toutiao ad SDK, not served): a feed ad (none is ever loaded).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
