package app.wifi;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the Wi-Fi transfer server: its port, its upload page among the assets, and the
 * MIME types of the asset files it serves.
 */
public final class WifiServerConfig {

    public static final int PORT = 8080;

    public static final Map<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put("html", "text/html");
        mimeTypes.put("htm", "text/html");
        mimeTypes.put("css", "text/css");
        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("json", "application/json");
        mimeTypes.put("txt", "text/plain");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("jpg", "image/jpeg");
        mimeTypes.put("jpeg", "image/jpeg");
        mimeTypes.put("gif", "image/gif");
        mimeTypes.put("svg", "image/svg+xml");
        mimeTypes.put("ico", "image/x-icon");
    }

    private WifiServerConfig() {
    }

    public static int getPort() {
        return PORT;
    }

    /** The upload page, under the assets. */
    public static String getIndexPage() {
        return "wifi/index.html";
    }
}
