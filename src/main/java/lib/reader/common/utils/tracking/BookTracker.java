package lib.reader.common.utils.tracking;

import app.analytics.EventTracer;

/**
 * Book click events under the name that the free-books screen uses; the work is
 * {@link EventTracer}'s.
 */
public final class BookTracker {

    private BookTracker() {
    }

    public static void trackBookClick(String bookId, String recCode, String contextCode) {
        EventTracer.recordBookClick(bookId, recCode, contextCode);
    }
}
