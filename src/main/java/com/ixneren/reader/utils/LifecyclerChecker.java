/*
 * Observes lifecycle stop and start events and logs each background and foreground transition. On
 * every ON_START it also posts an AppByBackToForegroundEvent on the default EventBus, while
 * ON_STOP only logs.
 */
package com.ixneren.reader.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util2.LogUtil;

import com.ixneren.reader.support.AppByBackToForegroundEvent;

import org.greenrobot.eventbus.EventBus;

public final class LifecyclerChecker implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void onAppBackground() {
        LogUtil.log("应用进入后台");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppForeground() {
        LogUtil.log("应用进入前台");
        EventBus.getDefault().post(new AppByBackToForegroundEvent());
    }
}
