/*
 * Wraps RxBinding click streams in two ways: a throttled tap handler with a default window of 500
 * ms, and an unthrottled long-press handler.
 */
package app.util2;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ClickThrottles {
    public static void throttleClick(View view, Consumer action) {
        throttleClickWithin(view, action, 500L);
    }

    public static void throttleClickWithin(View view, Consumer action, long duration) {
        // Subscribes only when the calling thread's name contains main; from any other thread the
        // call does nothing and no handler is attached.
        String name = Thread.currentThread().getName();
        // 只在主线程订阅
        if (name.contains("main")) {
            RxView.clicks(view).throttleFirst(duration, TimeUnit.MILLISECONDS).subscribe(action);
        }
    }

    public static void subscribeClick(View view, Consumer action) {
        RxView.longClicks(view).subscribe(action);
    }
}
