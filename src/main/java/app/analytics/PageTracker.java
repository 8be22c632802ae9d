package app.analytics;

import com.ixneren.reader.model.statistics.ButtonClickEvent;

/**
 * Page views and button clicks of the audio purchase sheets; the work is
 * {@link AnalyticsReporter}'s.
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(String pageName) {
        AnalyticsReporter.reportPageView(pageName);
    }

    public static void trackEvent(String pageName, String buttonName) {
        AnalyticsReporter.getInstance().trackEvent(AnalyticsReporter.EVENT_BUTTON_CLICK, new ButtonClickEvent(pageName, buttonName));
    }
}
