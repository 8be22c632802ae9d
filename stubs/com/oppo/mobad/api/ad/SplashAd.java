// Stand-in for com.oppo.mobad.api.ad.SplashAd (OPPO ad SDK, not served): a splash request reports no fill.
package com.oppo.mobad.api.ad;

import android.app.Activity;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class SplashAd {
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        listener.onAdFailed("no ad");
    }

    public void destroyAd() {
    }
}
