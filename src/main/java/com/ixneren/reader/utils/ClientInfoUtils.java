package com.ixneren.reader.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The client description that some requests carry: platform, app version, OS version and model.
 */
public class ClientInfoUtils {

    public static String getClientInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the package is this app's own, so it is always found
        }
        return "android|" + version + "|" + Build.VERSION.RELEASE + "|" + Build.MODEL;
    }
}
