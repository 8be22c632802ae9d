package app.util.data;

import app.analytics.EventTracer;

import java.util.List;

import test.greenDAO.bean.CollectData;

/**
 * The recommendation events under the names that the presenters use; the work is
 * {@link EventTracer}'s.
 */
public final class CollectDataParser {

    private CollectDataParser() {
    }

    /** The upload body of the collected events. */
    public static String toJson(List<CollectData> events) {
        return EventTracer.buildUploadPayload(events);
    }

    /** Records a view of the author (user) page {@code userId}. */
    public static void record(String userId) {
        EventTracer.recordAuthorView(userId);
    }
}
