package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Listens for the system dialogs closing, which is how a press of the home or recent-apps key
 * shows itself; the key is logged.
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    public static final String TAG = "HomeKeyReceiver";
    public static final String REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Log.d(TAG, "system dialogs closed: " + intent.getStringExtra(REASON));
        }
    }
}
