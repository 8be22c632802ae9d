/*
 * Pauses the shared player instance when a received broadcast carries a state extra equal to 0; a
 * state of 1 is matched but does nothing.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HeadSetPlugListenner extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to the analytics auto-track helper before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.hasExtra("state")) {
            // A non-integer state value falls back to 2, so neither branch runs.
            if (intent.getIntExtra("state", 2) == 0) {
                //耳机未插入

                PlayerManager.Companion.getInstance().pause();
            } else if (intent.getIntExtra("state", 2) == 1) {
                //耳机插入了

            }
        }
    }
}
