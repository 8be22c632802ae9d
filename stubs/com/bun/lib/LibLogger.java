// Stand-in for com.bun.lib.LibLogger (MSA OAID device-id SDK, not served): logs to logcat.
package com.bun.lib;

import android.util.Log;

public class LibLogger {
    public static void log(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
