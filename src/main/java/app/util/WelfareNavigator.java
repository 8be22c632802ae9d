package app.util;

import android.content.Context;

import app.analytics.AnalyticsReporter;

/**
 * Reports the click on a welfare task's video ad.
 */
public final class WelfareNavigator {

    public static final String EVENT_TASK_AD_CLICK = "TaskAdClick";

    private WelfareNavigator() {
    }

    public static void reportAdClick(Context context, String adId, int taskId) {
        AnalyticsReporter.getInstance().trackTaskEvent(EVENT_TASK_AD_CLICK, String.valueOf(taskId), adId);
    }
}
