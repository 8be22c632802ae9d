package com.belsara.gluepudding.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts for the reader. The device's IMEI and IMSI are not read: both are absent ("").
 */
public class DeviceUtil {

    public static String getDeviceIMEI(Context context) {
        return "";
    }

    public static String getDeviceIMSI(Context context) {
        return "";
    }

    /** The system screen brightness (0-255), or {@code defaultValue} when it cannot be read. */
    public static int getScreenBrightness(Context context, int defaultValue) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, defaultValue);
    }
}
