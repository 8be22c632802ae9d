// Stand-in for com.telnenor.mobile.sdk.config.InsertProperties (the Alimama/Taobao MMU ad SDK, not served; part of it under the scrambled root com.telnenor): an interstitial's settings.
package com.telnenor.mobile.sdk.config;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class InsertProperties {
    private final WeakReference<Activity> mActivity;

    public InsertProperties(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return mActivity.get();
    }
}
