/*
 * Resolves the app's channel number and channel name by trying sources in a fixed order: a
 * two-line text file at /system/etc/channel.so, values from ChannelReader, and the application's
 * manifest meta-data. getMetaString and getMetaInt read any meta-data key the same way, without
 * the file. All methods are static and share no state, and each swaps the given context for the
 * application context before querying the package manager.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.channel.ChannelReader;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ChannelUtils2 {

    /**
     * Returns the file's second line when it parses to a positive number; otherwise the
     * ChannelReader "CHNL" value wins unless it is zero or unreadable, in which case the manifest
     * "CHNL" int is used. With no file, manifest 5 and ChannelReader "12", the result is 12; with
     * ChannelReader returning null, it is 5.
     */
    public static int getChannel(Context context) {
        BufferedReader br = null;
        try {
            File file = new File("/system/etc/channel.so");
            if (file.exists()) {
                InputStreamReader r = new InputStreamReader(new FileInputStream(file), "UTF-8");
                br = new BufferedReader(r, 8192);
                // first line holds the channel name, second line the channel number
                br.readLine();
                // A missing second line or non-numeric text throws here, which is caught below and
                // falls through to the other sources, as does a value of zero or less.
                int channel = Integer.valueOf(br.readLine());
                if (channel > 0) {
                    return channel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ApplicationInfo ai = null;
        try {
            context = context.getApplicationContext();
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException exception) {
            Logger.e(exception, "");
        }
        // Bundle.getInt yields 0 when the key is absent.
        int channel = ai.metaData.getInt("CHNL");
        int channelValue = 0;
        try {
            if (ChannelReader.get(context, "CHNL") != null) {
                channelValue = Integer.parseInt(ChannelReader.get(context, "CHNL"));
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
        // A ChannelReader value that parses to 0 is treated the same as no value.
        return channelValue == 0 ? channel : channelValue;
    }

    /**
     * The file's first line is returned when it is non-empty; otherwise a non-empty
     * ChannelReader.getChannel result is preferred, and the manifest string is the last fallback.
     */
    public static String getChannelName(Context context) {
        BufferedReader br = null;
        try {
            File file = new File("/system/etc/channel.so");
            if (file.exists()) {
                InputStreamReader r = new InputStreamReader(new FileInputStream(file), "UTF-8");
                br = new BufferedReader(r, 8192);
                String channelName = br.readLine();
                if (!TextUtils.isEmpty(channelName)) {
                    return channelName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ApplicationInfo ai = null;
        Context appContext = context.getApplicationContext();
        try {
            ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException exception) {
            Logger.e(exception, "");
        }
        String channelNameFromSDK;
        try {
            channelNameFromSDK = ChannelReader.getChannel(appContext);
        } catch (Exception e) {
            // A throwing ChannelReader is treated as an empty name, so the manifest value is
            // returned.
            Logger.e(e, "");
            channelNameFromSDK = "";
        }
        String channelNameFromManifest = ai.metaData.getString("UMENG_CHANNEL");
        if (StringUtil2.isEmpty(channelNameFromSDK)) {
            return channelNameFromManifest;
        }
        return channelNameFromSDK;
    }

    /**
     * A non-empty ChannelReader value for the key takes priority over the manifest string, and
     * null comes back only when the package lookup fails.
     */
    public static String getMetaString(Context context, String key) {
        context = context.getApplicationContext();
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = null;
            try {
                channel = ChannelReader.get(context, key);
            } catch (Exception e) {
                Logger.e(e, "");
            }
            return TextUtils.isEmpty(channel) ? ai.metaData.getString(key) : channel;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "");
        }
        return null;
    }

    public static int getMetaInt(Context context, String key) {
        try {
            ApplicationInfo ai = context
                    .getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(
                            context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives 0 here, while any exception gives -1 below.
            return ai.metaData.getInt(key);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return -1;
    }

}
