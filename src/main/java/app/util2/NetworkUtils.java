/*
 * Answers come from the active NetworkInfo of ConnectivityManager, with WifiManager used for the
 * Wi-Fi name and NetworkInterface for the local IPv4 address. Mobile subtypes are grouped into the
 * 2G, 3G and 4G names. Failures and absent services give NETWORK_NO, null-based false, or an empty
 * string rather than an exception.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * State of the device's network: connected or not, Wi-Fi or mobile (and which generation), and
 * the Wi-Fi name and address.
 */
public final class NetworkUtils {

    /**
     * These strings are what getNetworkType returns, so callers compare against these constants.
     */
    public static final String NETWORK_WIFI = "NETWORK_WIFI";
    public static final String NETWORK_2G = "NETWORK_2G";
    public static final String NETWORK_3G = "NETWORK_3G";
    public static final String NETWORK_4G = "NETWORK_4G";
    public static final String NETWORK_NO = "NETWORK_NO";
    public static final String NETWORK_UNKNOWN = "NETWORK_UNKNOWN";

    private NetworkUtils() {
    }

    /**
     * The application context is used so that no activity has to be passed in for a system service
     * lookup.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which every caller treats as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // The network must be both connected and of Wi-Fi type; a connected mobile network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** One of the NETWORK_* names; the mobile ones contain "G". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) return NETWORK_NO;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI;
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, are reported as
        // unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NETWORK_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NR, the 5G subtype, is reported as NETWORK_4G.
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                // UMTS, HSPA, EVDO and any subtype not listed fall here, so an unrecognised mobile
                // type reads as 3G.
                return NETWORK_3G;
        }
    }

    public static String getNetWorkTypeName(Context context) {
        return getNetworkType(context);
    }

    /** The name of the connected Wi-Fi network, or "" when unknown. */
    public static String getWifiName(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) return "";
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null || info.getSSID() == null) return "";
        // Android returns the SSID wrapped in double quotes, which are stripped here.
        String ssid = info.getSSID().replace("\"", "");
        // Android reports "<unknown ssid>" when the name cannot be given, for example without
        // location access, so that case also returns "".
        return "<unknown ssid>".equals(ssid) ? "" : ssid;
    }

    /** The device's IPv4 address on the local network, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are checked in enumeration order, so the first non-loopback IPv4 address
            // wins, whichever interface it belongs to.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as NetworkInterface.getNetworkInterfaces returning null, is
            // logged, and the method falls through to "".
            LogUtil.error(e);
        }
        return "";
    }
}
