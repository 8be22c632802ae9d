/*
 * Watches the main thread for blocking: the singleton owns a background HandlerThread named "log",
 * start() schedules stackDumpTask after blockThresholdMs, and stop() cancels it. If stop() does
 * not come within the threshold, the task runs on the background thread and logs the main thread's
 * current stack at error level, so the output shows where the main thread was at that moment.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * 线程监控
 */

public class ThreadMonitor {

    public static final String TAG = "LogMonitor";
    public static long blockThresholdMs = 200;//阻塞时间阈值

    /**
     * Created when the class loads, so the "log" HandlerThread starts on first use of the class.
     */
    public static ThreadMonitor INSTANCE = new ThreadMonitor();

    public static ThreadMonitor getInstance() {
        return INSTANCE;
    }

    public static Runnable stackDumpTask = () -> {
        StringBuilder sb = new StringBuilder();
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] stacks = mainThread.getStackTrace();
        for (StackTraceElement stack : stacks) {
            sb.append(stack.toString()+"\n");
        }
        Log.e(TAG, sb.toString());
    };

    public HandlerThread handlerThread = new HandlerThread("log");
    public Handler handler;

    public ThreadMonitor() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void start() {
        // Each start() queues another run, and stop() removes every pending run of this shared
        // task at once.
        handler.postDelayed(stackDumpTask, blockThresholdMs);
    }

    public void stop() {
        handler.removeCallbacks(stackDumpTask);
    }
}
