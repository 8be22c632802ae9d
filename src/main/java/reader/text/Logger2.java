/*
 * Thin wrappers that write debug-level log messages, using a fixed default tag when none is given.
 */
package reader.text;

import android.util.Log;

public class Logger2 {
    public static final String TAG = "reader lib log default tag >>> ";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(final String model, final String msg) {
        Log.d(model, msg);
    }
}
