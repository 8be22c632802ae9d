package app.util2;

import android.os.Build;

import java.util.Locale;

/**
 * What the device's system is: its Android level for status bar features, and its maker's ROM
 * (MIUI, Flyme, OPPO, Huawei), whose status bars take their own calls.
 */
public final class BuildUtils {

    private BuildUtils() {
    }

    private static String maker() {
        return (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
    }

    /** Dark status bar icons are available (Android 6.0 and later). */
    public static boolean isLightStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isStatusBarLightSupported() {
        return isLightStatusBarSupported();
    }

    public static boolean isModernSystem() {
        return isLightStatusBarSupported();
    }

    /** Toasts show without the notification permission (Android 10 and later). */
    public static boolean isNotificationDefaultEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isMiui() {
        return maker().contains("xiaomi");
    }

    public static boolean isFlyme() {
        return maker().contains("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme"));
    }

    public static boolean isMiuiOrFlyme() {
        return isMiui() || isFlyme();
    }

    /** The ROM has its own status bar calls (MIUI or Flyme). */
    public static boolean hasCustomStatusBarApi() {
        return isMiuiOrFlyme();
    }

    public static boolean isCustomRom() {
        return isMiuiOrFlyme();
    }

    public static boolean isOppoDevice() {
        return maker().contains("oppo") || maker().contains("realme") || maker().contains("oneplus");
    }

    public static boolean isOppoBuild() {
        return isOppoDevice();
    }

    public static boolean isHuaweiBuild() {
        return maker().contains("huawei") || maker().contains("honor");
    }
}
