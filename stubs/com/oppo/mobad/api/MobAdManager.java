// Stand-in for com.oppo.mobad.api.MobAdManager (OPPO ad SDK, not served): starts nothing.
package com.oppo.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager sInstance = new MobAdManager();

    public static MobAdManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId, InitParams params) {
    }
}
