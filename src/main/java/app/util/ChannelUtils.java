package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util2.ChannelUtils2;

/**
 * The build's channel and version as the older requests send them.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /** The channel name of the build. */
    public static String getChannel(Context context) {
        return ChannelUtils2.getChannelName(context);
    }

    /** The merchant, i.e. the channel the user installed from. */
    public static String getMerchant(Context context) {
        return ChannelUtils2.getChannelName(context);
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
