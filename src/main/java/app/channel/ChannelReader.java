package app.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Reads the channel values that a channel build writes into its apk: the zip comment of the
 * installed apk, holding a JSON object such as {"channel":"…","CHNL":"…","CPS":"…"}.
 */
public final class ChannelReader {

    private static JSONObject values;

    private ChannelReader() {
    }

    private static synchronized JSONObject values(Context context) {
        if (values == null) {
            values = new JSONObject();
            String apk = context.getApplicationContext().getPackageCodePath();
            if (apk != null && new File(apk).isFile()) {
                try (ZipFile zip = new ZipFile(apk)) {
                    String comment = zip.getComment();
                    if (comment != null && comment.trim().startsWith("{")) values = new JSONObject(comment.trim());
                } catch (Exception ignored) {
                    // an apk without channel values
                }
            }
        }
        return values;
    }

    /** The channel value {@code key}, or null when the apk has none. */
    public static String get(Context context, String key) {
        JSONObject json = values(context);
        return json.has(key) ? json.optString(key, null) : null;
    }

    /** The channel name, or null. */
    public static String getChannel(Context context) {
        return get(context, "channel");
    }
}
