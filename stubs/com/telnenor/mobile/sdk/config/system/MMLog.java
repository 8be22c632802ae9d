// Stand-in for com.telnenor.mobile.sdk.config.system.MMLog (the Alimama/Taobao MMU ad SDK, not served; part of it under the scrambled root com.telnenor): logs to logcat.
package com.telnenor.mobile.sdk.config.system;

import android.util.Log;

public class MMLog {
    private static final String TAG = "MMU";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
