/*
 * Reads display size and system bar sizes from platform resources and from the current window. The
 * width and height getters share one metrics lookup, and the bar heights share one dimension
 * lookup. Both fall back to the system Resources when no Context is given. The navigation-bar and
 * notch checks instead query the Activity's display and decor view.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Screen, status bar and navigation bar sizes.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * A null context means the system Resources are used, so the no-argument getters work without
     * any Context.
     */
    private static DisplayMetrics metrics(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    private static int dimen(Context context, String name) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, and the method then
        // answers 0 instead of failing.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** Whether the window's real size leaves room below the content for a navigation bar. */
    public static boolean isNavigationBarShown(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize leaves out system decorations while getRealSize does not. In landscape a bar on
        // the side shows up only as a width difference, which is why both axes are compared.
        return realSize.y != size.y || realSize.x != size.x;
    }

    /** Whether the screen has a display cutout (notch). */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null until the decor view is attached, so a call made before then
        // answers false.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
