/*
 * Turns every broadcast it receives into a CancelVoiceTaskEvent on the default EventBus, after the
 * analytics push helper records the broadcast.
 */
package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.support.CancelVoiceTaskEvent;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class VoiceTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The intent's contents are not inspected, so each delivery posts exactly one cancel
        // event.
        EventBus.getDefault().post(new CancelVoiceTaskEvent());
    }
}
