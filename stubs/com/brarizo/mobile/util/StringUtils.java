// Stand-in for com.brarizo.mobile.util.StringUtils (the Baifendian analytics/recommendation SDK under a scrambled root, not served).
package com.brarizo.mobile.util;

import android.util.Log;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
