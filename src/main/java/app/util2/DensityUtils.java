/*
 * Converts dp and sp to whole pixels, and pixels back to dp. Every dp overload ends in
 * dpToPx(Context, float). Each conversion takes its density from the Context's resources, or from
 * Resources.getSystem() when the Context is null.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to pixel conversions. The forms without a Context use the system's display metrics.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static float density(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().density;
    }

    /** dp to the nearest pixel count. */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // is 27.5, plus 0.5 gives 28. Negative values round toward zero instead: -1dp gives -2.25,
        // which casts to -2.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(float dp) {
        return dpToPx(null, dp);
    }

    public static int dip(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Uses the same rounding in reverse: 28px at density 2.75 is about 10.18, which becomes
        // 10.
        return (int) (px / density(context) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // scaledDensity includes the user's font-size setting, so sp results grow with larger
        // system fonts while the dp conversions do not.
        return (int) (sp * resources.getDisplayMetrics().scaledDensity + 0.5f);
    }
}
