/*
 * Holds the SDK version strings, the request URL templates and the intent extra keys used across
 * the SDK.
 */
package cn.selvilix.streaming.misc;

public class Constant {
    public static final String SDK_VERSION = "4.2.2";
    public static final String SDK_SPEED_VER = "4.2";

    public static final String URL_PREFIX = "http://api.streaming.example/sdk/v1";

    public static final String URL_HUB = URL_PREFIX + "/play";
    /**
     * Templates are filled with String.format: the %s slots take strings and the %d slots in
     * URL_VOD take integers, so passing a String there throws.
     */
    public static final String URL_AD_CONFIG = URL_PREFIX + "/mode.json?channel=%s&sources=%s";
    public static final String URL_VOD = URL_PREFIX + "/vod.json?channel=%s&source=%d&appId=%d";
    public static final String URL_APP_INFO = URL_PREFIX + "/app.json?channel=%s&sourceId=%s";

    public static final String URL_STAT_TEMPLATE = "http://stat.streaming.example/stat?%s";

    /**
     * These values equal the literal extra keys that PreviewActivity writes and reads.
     */
    public class IntentKey {
        public static final String CHANNEL = "channel";
        public static final String SOURCE_ID = "sourceId";
        public static final String USE_DOWNLOAD_LAYER = "useDownloadLayer";
    }
}
