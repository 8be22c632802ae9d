/*
 * Static helpers report app, OS, hardware, telephony, network, memory and display facts, mostly
 * for logging and statistics. Several return a fallback value ("0", "", "UNKNOWN" or a fixed MAC)
 * when a permission or piece of data is missing. getDeviceId goes through getDeviceUniqueId, which
 * joins the SensorsData identifier with getMacAddress and hashes the pair with Md5Utils. No state
 * is kept apart from constants, and disableHiddenApiWarning works on the runtime's ActivityThread
 * through reflection.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

public class DeviceInfo {

    /**
     * Log tag passed to AppLogger by getUptime and logDisplayMetrics.
     */
    public final static String tag = "a1";

    /**
     * Operator codes that getOperatorName compares with TelephonyManager.getNetworkOperator().
     */
    public static final String CMCC_ID = "46000"; //中国移动
    public static final String CMCC_ALT_ID = "46002"; //中国移动
    public static final String UNICOM_ID = "46001"; //中国联通
    public static final String TELECOM_ID = "46003"; //中国电信

    /**
     * 获取系统SDK版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName() {
        // Fixed in code rather than read from the package manager, so it does not follow the
        // installed build.
        return "7.8.6";
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode() {
        // Fixed in code like the version name above.
        return 78600;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * 获取手机IMEI号
     */
    public static String getImei(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method returns "0" before touching the device id.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "0";
        }
        try {
            // A null id or any exception, such as a SecurityException, also gives "0", so callers
            // never get null.
            String deviceId = tm.getDeviceId();
            return deviceId != null ? deviceId : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getOperatorName(Context context) {
        if (context == null) return "";
        String operaterName = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getNetworkOperator();
        if (operator != null) {
            // Mobile codes must match exactly, while the other two carriers match by prefix;
            // "46001" gives 中国联通, and an unmatched value such as "46007" gives "".
            if (operator.equals(DeviceInfo.CMCC_ID) || operator.equals(DeviceInfo.CMCC_ALT_ID)) {
                operaterName = "中国移动";
            } else if (operator.startsWith(UNICOM_ID)) {
                operaterName = "中国联通";
            } else if (operator.startsWith(TELECOM_ID)) {
                operaterName = "中国电信";
            }
        }
        return operaterName;
    }

    /**
     * 设备唯一ID用于用户识别, 用于统计
     */
    public static String getDeviceId(Context context) {
        return getDeviceUniqueId(context);
    }

    /**
     * 获取设备的UA
     */
    public static String getUserAgent() {
        // System.getProperty returns null when the property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * 获取设备开机时间
     */
    public static String getUptime() {
        // Whole seconds since boot; 7384 s gives h = 2 and m = 123 % 60 = 3, so "2:3", with hours
        // unbounded and minutes not zero-padded.
        long ut = SystemClock.elapsedRealtime() / 1000;
        int h = (int) ((ut / 3600));
        int m = (int) ((ut / 60) % 60);
        AppLogger.logLongMessage(tag, "" + h + ":" + m);
        return h + ":" + m;
    }

    public static String getSubscriberId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Same permission and fallback rules as getImei.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "0";
        }
        try {
            final String sbscrid = tm.getSubscriberId();
            return sbscrid != null ? sbscrid : "0";
        } catch (final Exception e) {
            return "0";
        }
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        final Resources res = context.getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        return displayMetrics;
    }

    /**
     * 获取设备的MAC地址
     */
    public static String getMacAddress(Context context) {

        // Returned when neither interface exists, when it has no hardware address, or when a
        // SocketException is caught.
        final String macDefaultMac = "02:00:00:00:00:02";
        final WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiMan.getConnectionInfo();

        //获取间接Mac
        StringBuffer buf = new StringBuffer();
        try {
            // eth1 is tried first and wlan0 only when eth1 is absent.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return macDefaultMac;
            }
            byte[] addr = networkInterface.getHardwareAddress();

            if (addr != null) {
                for (byte b : addr) {
                    // Formatting a Byte with %02X prints it as unsigned, so bytes {0x0A, (byte)
                    // 0xB3} give "0A:B3:" before the trailing colon is removed; an empty address
                    // leaves the buffer empty and returns "".
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
            } else {
                return macDefaultMac;
            }
            String mac = buf.toString();
            return mac;
        } catch (SocketException e) {
            Logger.e(e, "");
        }
        return macDefaultMac;
    }

    public static String getDeviceUniqueId(Context context) {
        String uuid = SensorsDataUtils.getIdentifier(context);
        String mac = DeviceInfo.getMacAddress(context);
        // The id changes if either part changes, and devices that fall back to the fixed MAC
        // differ only by their identifier.
        return Md5Utils.signString(uuid + ":" + mac);
    }

    /**
     * 获取设备可用内存大小
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static String getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // 将获取的内存大小规格化
        return Formatter.formatFileSize(context, mi.availMem);
    }

    /**
     * 日志输出displayMetrics信息
     */
    public static DisplayMetrics logDisplayMetrics(Context context) {
        // Logs each metric on its own line and returns the same metrics object to the caller.
        DisplayMetrics dm = getDisplayMetrics2(context);
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        float scaledDensity = dm.scaledDensity;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        StringBuilder builder = new StringBuilder();
        builder.append("\ndensity         :").append(density).append("");
        builder.append("\ndensityDpi      :").append(densityDpi).append("");
        builder.append("\nheightPixels    :").append(heightPixels).append("");
        builder.append("\nwidthPixels     :").append(widthPixels).append("");
        builder.append("\nscaledDensity   :").append(scaledDensity).append("");
        builder.append("\nxdpi            :").append(xdpi).append("");
        builder.append("\nydpi            :").append(ydpi);
        AppLogger.logLongMessage(tag, builder.toString());
        return dm;
    }

    public static void disableHiddenApiWarning() {
        // Runs only on API levels above 26.
        if (Build.VERSION.SDK_INT > 26) {
            try {
                // Looks up the PackageParser$Package constructor and makes it accessible, but
                // keeps no reference to it.
                Class mClazz = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> cc = mClazz.getDeclaredConstructor(String.class);
                cc.setAccessible(true);
            } catch (Exception e) {
                Logger.e(e, "");
            }

            // Independent of the block above, so a failure there still lets this one run.
            try {
                Class mClazz2 = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = mClazz2.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                // The static currentActivityThread method returns the process's ActivityThread,
                // whose mHiddenApiWarningShown flag is then set to true.
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = mClazz2.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }

    public static
    @NotNull
    String getBrandOrUnknown() {
        // Each of these getters substitutes "UNKNOWN" for a null Build field so the @NotNull
        // contract holds.
        return Build.BRAND == null ? "UNKNOWN" : Build.BRAND;
    }

    public static
    @NotNull
    String getModelOrUnknown() {
        return Build.MODEL == null ? "UNKNOWN" : Build.MODEL;
    }

    public static
    @NotNull
    String getManufacturerOrUnknown() {
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
    }

}
