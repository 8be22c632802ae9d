// Stand-in for com.qq.e.comm.util.GDTLogger (Tencent GDT ad SDK, not served): logs to logcat.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void i(String message) {
        Log.i("GDT", message);
    }
}
