package app.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads the server's times ("yyyy-MM-dd HH:mm:ss", or a number of milliseconds or seconds) as
 * epoch milliseconds.
 */
public final class TimeParser {

    private TimeParser() {
    }

    /** Epoch milliseconds of the time; 0 when it is empty or unreadable. */
    public static long parseTime(String time) {
        if (time == null || time.trim().isEmpty()) return 0L;
        String text = time.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            return text.length() <= 10 ? value * 1000L : value;
        }
        String pattern = text.length() <= 10 ? "yyyy-MM-dd" : text.length() <= 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long parseTimestamp(String time) {
        return parseTime(time);
    }
}
