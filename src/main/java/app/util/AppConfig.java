package app.util;

import app.util2.AppConstants2;

/**
 * The common config's preference key, and the unread-message state that the main screen keeps.
 */
public final class AppConfig {

    public static final String COMMON_CONFIG = AppConstants2.COMMON_CONFIG_KEY;

    public static int unreadMessageCount;
    public static long lastMessageTime;

    private AppConfig() {
    }
}
