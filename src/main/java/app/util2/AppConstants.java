package app.util2;

import android.os.Environment;

/**
 * App-wide keys, folders and the customer-service link (set from the server's config).
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** Customer-service page; MainActivity replaces it with the server's link. */
    public static String SERVICE_QQ_URL = "";

    /** Preference key prefix, followed by a book id: automatic subscription of the book's chapters. */
    public static final String AUTO_SUBSCRIBE_PREFIX = "auto_subscribe_";

    /** Folder of the audio player's cache. */
    public static final String AUDIO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ixneren/audio/";
}
