// Stand-in for com.oppo.mobad.api.listener.INativeTempletAdListener (OPPO ad SDK, not served).
package com.oppo.mobad.api.listener;

import com.oppo.mobad.api.params.NativeAdError;

public interface INativeTempletAdListener {
    void onAdFailed(NativeAdError error);
}
