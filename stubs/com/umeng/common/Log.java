// Stand-in for com.umeng.common.Log (old Umeng SDK's logger, not served): logs to logcat.
package com.umeng.common;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
