/*
 * Holds reader-wide constants plus mutable defaults for three font sizes and a battery level that
 * starts equal to its scale of 100; initialize replaces the fixed font fallbacks with the
 * platform's large, medium and small text sizes.
 */
package org.telnorix.core.util;

import android.content.Context;
import android.widget.TextView;

/**
 * 阅读器系统参数
 *
 */
public final class ReadArg {

    public static final int READ_BUFFER_SIZE = 4096 * 4;
    public static final int CACHE_LINES = 4096;

    public static float FONT_LARGE_SIZE = 36.0f;
    public static float FONT_MEDIUM_SIZE = 24.0f;
    public static float FONT_SMALL_SIZE = 12.0f;
    public static final int LOGIN_FORM = 100;
    public static int BATTERY_SCALE = 100;
    public static int BATTERY_LEVEL = BATTERY_SCALE;


    /**
     * Each TextView is made only to read its themed text size, in pixels; font fields read before
     * this call keep their fixed values.
     */
    public static void initialize(Context activity) {
        TextView textView = new TextView(activity, null, android.R.attr.textAppearanceLarge);
        FONT_LARGE_SIZE = textView.getTextSize();
        textView = new TextView(activity, null, android.R.attr.textAppearanceMedium);
        FONT_MEDIUM_SIZE = textView.getTextSize();
        textView = new TextView(activity, null, android.R.attr.textAppearanceSmall);
        FONT_SMALL_SIZE = textView.getTextSize();
    }
}
