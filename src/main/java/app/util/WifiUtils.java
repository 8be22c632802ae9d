package app.util;

import android.content.Context;

import app.util2.NetworkUtils;

/**
 * Network state under the name that the audio screens use; the work is {@link NetworkUtils}'s.
 */
public final class WifiUtils {

    private WifiUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
