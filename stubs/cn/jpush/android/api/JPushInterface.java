// Stand-in for cn.jpush.android.api.JPushInterface (JPush push SDK, not served): push registers nothing and
// delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** The code that setAlias reports: no push service is here to take the alias. */
    public static final int ERROR_NO_SERVICE = 6001;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ERROR_NO_SERVICE, alias, Collections.<String>emptySet());
        }
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
    }
}
