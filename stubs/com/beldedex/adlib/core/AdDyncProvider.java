// Stand-in for com.beldedex.adlib.core.AdDyncProvider (the MJ ad SDK under a scrambled root, not served): the SDK loads its ad code from its server at run time; none can be had here, so no ad code is loaded (getAdDync is null) and every ad request reports no fill.
package com.beldedex.adlib.core;

import android.content.Context;

import com.beldedex.adlib.adline.interfaces.IAdDync;
import com.beldedex.adlib.adline.interfaces.IAdDyncCallback;

public class AdDyncProvider {
    /** The code of a request that no ad filled. */
    public static final int ERROR_NO_FILL = -1;

    private static AdDyncProvider sInstance;

    private AdDyncProvider() {
    }

    public static synchronized AdDyncProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdDyncProvider();
        }
        return sInstance;
    }

    public void init(String adId) {
    }

    public IAdDync getAdDync() {
        return null;
    }

    public void requestAd(String alias, int forceRefresh, String requestTime, IAdDyncCallback callback) {
        callback.onLoadAdFail(ERROR_NO_FILL, "no ad");
    }

    public void onAction(String tag, String itemId, int action) {
    }
}
