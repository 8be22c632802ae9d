package app.core.base.util.time;

import app.util.time.TimeParser;

/**
 * The server's time text as epoch milliseconds, under the name that the splash screen uses.
 */
public final class TimeParseUtils {

    private TimeParseUtils() {
    }

    public static long parseTimestamp(String time) {
        return TimeParser.parseTime(time);
    }
}
