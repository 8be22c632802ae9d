package app.util.data;

import app.analytics.AnalyticsReporter;

import org.json.JSONObject;

/**
 * The analytics calls under the names that the presenters use; the work is
 * {@link AnalyticsReporter}'s.
 */
public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return AnalyticsReporter.getInstance().getAnonymousId();
    }

    public void trackEvent(String eventName, JSONObject properties) {
        AnalyticsReporter.getInstance().trackJsonEvent(eventName, properties);
    }

    public void trackEventWithValue(String eventName, int value) {
        AnalyticsReporter.getInstance().trackEventValue(eventName, value);
    }

    /** The cached event log as the JSON body that the trace upload sends. */
    public static String readCachedEventsJson() {
        return AnalyticsReporter.buildEventLogJson();
    }
}
