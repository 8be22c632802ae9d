package com.ixneren.reader.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ixneren.reader.event.NewNotificationEvent;
import com.ixneren.reader.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened notifications launch MainActivity. Received messages or notifications whose extras carry
 * "type" 2 raise the red dot through NewNotificationEvent.
 */
public class PushReceiver extends cn.jpush.android.service.PushReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        //启动app
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            intent.setClass(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a receiver context. The intent is
            // reused, so MainActivity receives the push extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            super.onReceive(context, intent);
        }
        // new notification
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) ||
                JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String extra = null;
                try {
                    extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty or "{}" extras carry no type and are skipped.
                if (!TextUtils.isEmpty(extra) && !TextUtils.equals(extra, "{}")) {
                    // The type stays 0 when the JSON cannot be parsed or lacks "type", so no event
                    // is posted.
                    int type = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        type = Integer.valueOf(jsonObject.getString("type"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // new MSG
                    if (type == 2) {
                        EventBus.getDefault().post(new NewNotificationEvent());
                    }
                }
            }
        }

    }
}
