/*
 * Reads device, build and network facts for the rest of the app. Most values come straight from
 * android.os.Build, system services or SystemClock. getDeviceId builds an identifier from the
 * analytics SDK's device identifier plus the MAC address read by getMacAddress. No member keeps
 * any state between calls. disableHiddenApiWarning changes a flag on the running ActivityThread
 * through reflection and should run before any hidden-API use that could show the warning.
 */
package app.util2;

import androidx.annotation.NonNull;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Device information helper class.
 */

public class DeviceInfo {
    /**
     * Log tag used by getRunningTime and logDisplayMetrics when writing through LogUtil.
     */
    public static final String TAG = "a1";

    //关闭弹窗
    public static void disableHiddenApiWarning() {
        // Both reflective blocks run only above API 26. Each has its own try, so a failure in the
        // first still lets the second run.
        if (Build.VERSION.SDK_INT>26) {
            try {
                Class cls = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
            try {
                // Gets the process's ActivityThread object from the static currentActivityThread
                // method; invoke(null) works because that method is static.
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod =  cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Sets the thread's mHiddenApiWarningShown flag to true. Any reflective failure is
                // logged and then ignored.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
               com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }

    /**
     * @return Android SDK level.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return The current version name.
     */
    public static String getVersionName() {
        // Both version values are fixed literals rather than values read from the package manager,
        // so they must be edited by hand to match the build.
        return "7.9.7";
    }

    /**
     * @return The current version code.
     */
    public static int getVersionCode() {
        return 79700;
    }

    /**
     * 获取可用的内存大小
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static String getAvailableMemory(Context context) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        mgr.getMemoryInfo(memoryInfo);
        long availableMemory = memoryInfo.availMem;
        // availMem is in bytes; formatFileSize turns it into a short locale-aware string with a
        // unit.
        return Formatter.formatFileSize(context, availableMemory);
    }

    /**
     * @return 设备品牌,为空时返回UNKNOWN
     */
    @NonNull
    public static String getBrand() {

        String str = Build.BRAND;
        if (str == null) {

            return "UNKNOWN";
        } else {

            return str;
        }
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * 获取开机以来的运行时间 hh:mm
     *
     * @return 返回开机以来的运行时间 hh:mm
     */
    public static String getRunningTime() {
        // elapsedRealtime counts milliseconds since boot including deep sleep, so dividing by 1000
        // gives whole seconds.
        long longTime = SystemClock.elapsedRealtime() / 1000;
        // Hours are not wrapped at 24 and neither part is zero-padded. For example, 3725 seconds
        // gives "1:2", and 90000 seconds gives "25:0".
        String hh = (int) (longTime / 3600) + "";
        String mm = (int) (longTime / 60 % 60) + "";

        LogUtil.log(TAG, hh + ":" + mm);
        return hh + ":" + mm;
    }

    /**
     * @return 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return 设备制造商,为空时返回UNKNOWN
     */
    @NonNull
    public static String getManufacturer() {
        String str = Build.MANUFACTURER;
        if (str == null) {
            return "UNKNOWN";
        } else {
            return str;
        }
    }

    /**
     * Writes each DisplayMetrics field on its own line to the log, then returns the same metrics
     * object it read.
     */
    public static DisplayMetrics logDisplayMetrics(Context mContext) {
        DisplayMetrics dm = getDisplayMetrics3(mContext);
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        float scaledDensity = dm.scaledDensity;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        StringBuilder sb = new StringBuilder();
        sb.append("\ndensity         :" + density);
        sb.append("\ndensityDpi      :" + densityDpi);
        sb.append("\nheightPixels    :" + heightPixels);
        sb.append("\nwidthPixels     :" + widthPixels);
        sb.append("\nscaledDensity   :" + scaledDensity);
        sb.append("\nxdpi            :" + xdpi);
        sb.append("\nydpi            :" + ydpi);
        LogUtil.log(TAG, sb.toString());


        return dm;
    }

    public static DisplayMetrics getDisplayMetrics3(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics();
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * Tries the eth1 interface first and then wlan0. It returns a fixed fallback string when
     * neither exists, when the hardware address is null, or when a SocketException occurs.
     */
    public static String getMacAddress(Context context) {
        // 获取mac地址：
        String macAddress;

        WifiManager wifiMan = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        wifiMan.getConnectionInfo();

        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        try {
            networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "02:00:00:00:00:02";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr != null) {
                for (byte b : addr) {
                    // With a Byte argument, %02X prints the unsigned value, so a byte of -1
                    // becomes "FF". Every byte ends with a colon.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    // Removes the colon after the last byte, so six bytes give
                    // "AA:BB:CC:DD:EE:FF".
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
            } else {
                macAddress = "02:00:00:00:00:02";
            }
        } catch (SocketException e) {
            Logger.e(e, "");
            macAddress = "02:00:00:00:00:02";
        }
        return macAddress;
    }

    /**
     * 取出设备的唯一Id.(由Android_ID + Mac地址签名生成)
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {

        // Combines the analytics SDK identifier and the MAC as "id:mac" and returns the signed
        // form of that string. A change in either part changes the result.
        String androidID = SensorsDataUtils.getIdentifier(context);
        String macAddress = DeviceInfo.getMacAddress(context);

        String str = androidID + ":" + macAddress;

        return SignUtils.sign(str);
    }

    @NonNull
    public static String getDeviceModel() {
        String str = Build.MODEL;
        if (str == null) {
            return "UNKNOWN";
        } else {
            return str;
        }
    }

    // 返回0显示

    public static String getPlaceholderZero(Context context) {
        // Both placeholder methods ignore the context and always return "0".
        return "0";
    }

    public static String getPlaceholderZeroAlt(Context context) {
        return "0";
    }

    /**
     * Returns an empty string for a null context or an unrecognised operator code.
     */
    public static String getOperatorName(Context context) {

        if (context == null) {
            return "";
        }

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator gives the MCC+MNC code of the registered network.
        String operator = telephonyManager.getNetworkOperator();

        String providersName = "";
        if (operator != null) {
            // The first operator is matched exactly against two codes, and the other two by
            // prefix. An empty operator string matches nothing and gives "".
            if (operator.equals(CMCC_CODE_A) || operator.equals(CMCC_CODE_B)) {
                providersName = "中国移动";

            } else if (operator.startsWith(UNICOM_CODE)) {
                providersName = "中国联通";

            } else if (operator.startsWith(TELECOM_CODE)) {
                providersName = "中国电信";

            }
        }
        return providersName;
    }

    /**
     * 取出设备的唯一Id.
     *
     * @param context
     * @return
     */
    public static String getDeviceUniqueId(Context context) {

        // Returns exactly the same value as getDeviceId.
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * Operator codes compared in getOperatorName.
     */
    public static final String CMCC_CODE_A = "46000";

    public static final String CMCC_CODE_B = "46002";
    public static final String UNICOM_CODE = "46001";
    public static final String TELECOM_CODE = "46003";
}
