/*
 * Thin wrappers over android.util.Log at debug, verbose, info, warning and error levels. Each
 * message passes through String.valueOf first, and throwables are logged either through Log's
 * throwable overload or as their printed stack trace.
 */
package app.util2;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's log calls, all written to Logcat under the tag given or {@link #TAG}.
 */
public final class LogUtil {

    /**
     * The tag used by every method that takes no tag argument.
     */
    public static final String TAG = "ixneren";

    private LogUtil() {
    }

    private static String text(Object message) {
        // Log throws on a null message, so null is turned into the text "null".
        return String.valueOf(message);
    }

    public static void log(String message) {
        Log.d(TAG, text(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, text(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, text(message));
    }

    public static void logMessage(String message) {
        Log.d(TAG, text(message));
    }

    public static void d(String message) {
        Log.d(TAG, text(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, text(message));
    }

    public static void debug(String message) {
        Log.d(TAG, text(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, text(message));
    }

    public static void print(String tag, String message) {
        Log.d(tag, text(message));
    }

    /**
     * This logs at verbose level, unlike the debug-level wrappers above.
     */
    public static void trace(String tag, String message) {
        Log.v(tag, text(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, text(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, text(message));
    }

    public static void warn(String message) {
        Log.w(TAG, text(message));
    }

    public static void e(String message) {
        Log.e(TAG, text(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, text(message));
    }

    /**
     * This uses Log's throwable form, so Logcat appends the stack trace after the message.
     */
    public static void e(String message, Throwable error) {
        Log.e(TAG, text(message), error);
    }

    public static void error(String message) {
        Log.e(TAG, text(message));
    }

    public static void error(Throwable error) {
        // The whole stack trace becomes the message text; a null error logs an empty line.
        Log.e(TAG, getStackTrace(error));
    }

    public static void logError(Throwable error) {
        Log.e(TAG, getStackTrace(error));
    }

    /** The throwable's stack trace as text; "" for null. */
    public static String getStackTrace(Throwable error) {
        // Returning "" for null lets error() and logError() accept null.
        if (error == null) return "";
        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
