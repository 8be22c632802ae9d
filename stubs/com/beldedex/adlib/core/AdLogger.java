// Stand-in for com.beldedex.adlib.core.AdLogger (the MJ ad SDK under a scrambled root, not served): logs to logcat.
package com.beldedex.adlib.core;

import android.util.Log;

public class AdLogger {
    public static void log(String msg) {
        Log.d("MJSDK", msg);
    }
}
