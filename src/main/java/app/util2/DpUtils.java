package app.util2;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp conversions and screen sizes by the system's display metrics, for code without a Context.
 */
public final class DpUtils {

    private DpUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    public static int dpToPx(int dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The screen width, which list items divide into columns. */
    public static int getCommonConfig() {
        return getScreenWidth();
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getNavigationBarHeight(Context context) {
        return ScreenUtils.getNavigationBarHeight(context);
    }

    /** Half the screen height: the tallest that an embedded web page grows. */
    public static int getMaxHeight() {
        return getScreenHeight() / 2;
    }

    /** x offset that puts a drop-down menu (about 140dp wide) at the right edge of a full-width bar. */
    public static int getMenuXOffset() {
        return getScreenWidth() - dpToPx(140);
    }
}
