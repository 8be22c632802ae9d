// Stand-in for cn.alrovan.utils.LogUtils (the bank-card payment SDK under a scrambled root, not served): logs to logcat.
package cn.alrovan.utils;

import android.util.Log;

public class LogUtils {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
