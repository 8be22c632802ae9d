// Stand-in for com.oppo.mobad.api.ad.INativeTempletAd (OPPO ad SDK, not served).
package com.oppo.mobad.api.ad;

import com.oppo.mobad.api.params.NativeAdParams;

public interface INativeTempletAd {
    void loadAd(NativeAdParams params);

    void destroyAd();
}
