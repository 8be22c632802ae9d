package com.ixneren.reader.test;

import android.util.Log;

import app.reader.core.callback.DestroyCallback;

import com.ixneren.reader.ui.activity.MainActivity;

/**
 * MainActivity used by instrumentation tests; notifies an optional callback when destroyed.
 */
public class InstrumentedActivity extends MainActivity {
    public static String logTag = "InstrumentedActivity";

    public DestroyCallback destroyCallback;

    @Override
    public void onDestroy(){
        Log.d(logTag + ".InstrumentedActivity", "onDestroy()");
        super.onDestroy();
        // The callback is optional; it runs after onDestroy() and only if one was set before
        // destruction.
        if(destroyCallback != null){
            destroyCallback.run();
        }
    }

    public void setDestroyCallback(DestroyCallback destroyCallback){
        this.destroyCallback = destroyCallback;
    }
}
