package app.util.data;

import app.analytics.AnalyticsReporter;

/**
 * Audio events under the name that the audio ranking uses; the work is {@link AnalyticsReporter}'s.
 */
public final class AudioTracker {

    private AudioTracker() {
    }

    public static void track(String eventName, Object item) {
        AnalyticsReporter.getInstance().trackEvent(eventName, item);
    }
}
