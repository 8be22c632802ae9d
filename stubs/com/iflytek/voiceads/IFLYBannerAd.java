// Stand-in for com.iflytek.voiceads.IFLYBannerAd (iFlytek ad SDK, not served): a banner view whose request reports no fill, so it stays empty.
package com.iflytek.voiceads;

import android.content.Context;
import android.widget.FrameLayout;

public class IFLYBannerAd extends FrameLayout {
    private IFLYBannerAd(Context context) {
        super(context);
    }

    public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
        return new IFLYBannerAd(context);
    }

    public void setAdSize(IFLYAdSize size) {
    }

    public void setParameter(String key, String value) {
    }

    public void loadAd(IFLYAdListener listener) {
        listener.onAdFailed(new AdError(AdError.NO_FILL, "no ad"));
    }

    public void showAd() {
    }
}
