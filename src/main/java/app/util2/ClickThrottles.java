package app.util2;

import android.view.View;

import c.m.a.d.o_2;

import d.a.Y.g_2;

import java.util.concurrent.TimeUnit;

public class ClickThrottles {
    public static void throttleClick(View view, g_2 action) {
        throttleClickWithin(view, action, 500L);
    }

    /**
     * Subscribes only when the thread name contains "main". On other threads no listener is
     * attached. Within each duration window only the first click passes (500 ms by default).
     */
    public static void throttleClickWithin(View view, g_2 action, long duration) {
        String name = Thread.currentThread().getName();
        // 只在主线程订阅
        if (name.contains("main")) {
            o_2.e(view).throttleFirst(duration, TimeUnit.MILLISECONDS).subscribe(action);
        }
    }

    public static void subscribeClick(View view, g_2 action) {
        o_2.s(view).subscribe(action);
    }
}
