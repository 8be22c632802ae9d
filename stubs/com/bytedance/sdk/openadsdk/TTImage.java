// Stand-in for com.bytedance.sdk.openadsdk.TTImage (Pangle / Toutiao ad SDK, not served): an ad's image.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
