package app.analytics;

/**
 * Events of the audio purchase sheets; the work is {@link AnalyticsReporter}'s.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String eventName, Object data) {
        AnalyticsReporter.getInstance().trackEvent(eventName, data);
    }
}
