/*
 * Watches for main-thread stalls by logging the main thread's stack from a background handler
 * thread. start schedules the dump after blockThresholdMs, and stop removes it if it is still
 * pending, so a stack is logged only when stop comes more than 200 ms (by default) after start.
 */
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * 卡顿监控
 */
public class LooperMonitor {

    public static LooperMonitor instance = new LooperMonitor();

    public static final String TAG = "LogMonitor";

    public HandlerThread monitorThread;
    public Handler monitorHandler;

    public static long blockThresholdMs = 200;

    public static LooperMonitor getInstance() {
        return instance;
    }

    public LooperMonitor() {
        monitorThread = new HandlerThread("log");
        monitorThread.start();
        monitorHandler = new Handler(monitorThread.getLooper());

    }

    public void stop() {
        monitorHandler.removeCallbacks(dumpMainStackTask);
    }

    public void start() {
        monitorHandler.postDelayed(dumpMainStackTask, blockThresholdMs);
    }

    // 打印主线程当前的调用栈
    public static Runnable dumpMainStackTask = () -> {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement s : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(s.toString() + "\n");
        }
        Log.e(TAG, sb.toString());
    };
}
