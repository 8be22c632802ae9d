package app.util;

import android.app.Activity;
import android.content.Context;

import app.util2.DensityUtils;
import app.util2.ScreenUtils;

/**
 * Screen size, dp conversion and the notch check, under the name that some screens use.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static boolean hasNotch(Activity activity) {
        return ScreenUtils.hasNotch(activity);
    }
}
