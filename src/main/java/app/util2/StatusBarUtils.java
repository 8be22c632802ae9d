/*
 * Changes an Activity's status bar through window flags and system UI visibility flags. A colour
 * goes through setStatusBarColor. A transparent bar also lets the layout extend under it. The
 * light/dark setters all end in setLightMode. createStatusBarView combines the transparent path
 * with an added view whose height comes from ScreenUtils.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, transparency and light/dark icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(android.content.Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-background flag on, or the window does not
        // paint the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBar(Activity activity, int color) {
        // 0 equals Color.TRANSPARENT, so a zero colour also lets the content extend under the bar
        // instead of only painting the bar clear.
        if (color == 0) {
            setTransparent(activity);
        } else {
            setStatusBarColor(activity, color);
        }
    }

    /** Lays the content out under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // ORed into the current flags so a light-icon flag set earlier is kept; LAYOUT_STABLE
        // keeps the reported insets the same when bars hide or show.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /** Dark status bar icons when {@code light} is true, light ones otherwise. */
    public static void setLightMode(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Below that, and for a null
        // activity, nothing changes.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears just this one bit, leaving the layout flags from setTransparent in place.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    /**
     * Makes the status bar transparent and puts a view of its height and the given colour at the
     * top of the window's content, which it returns.
     */
    public static View createStatusBarView(Activity activity, int color) {
        setTransparent(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
        statusBarView.setBackgroundColor(color);
        // The view is appended last to the decor view, so it draws over the children added
        // earlier. Every call adds another view, and the returned one is the handle for
        // recolouring it.
        decor.addView(statusBarView);
        return statusBarView;
    }
}
