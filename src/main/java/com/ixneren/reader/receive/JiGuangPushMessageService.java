/*
 * Handles push SDK callbacks. On arrival it tracks the notification in Sensors Data analytics,
 * then stores the push task id in PreferenceStore and posts it on EventBus. On open, extras
 * carrying SF config go entirely through SFUtils. Other non-empty extras open MainActivity, with
 * launch flags chosen by whether AppContext reports it as the top activity, the base activity or
 * neither. Registration adds the push id to the analytics user profile.
 */
package com.ixneren.reader.receive;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.util2.AppContext;
import app.util2.PreferenceStore;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.support.PushArrivedEvent;
import com.ixneren.reader.support.PushOpenedEvent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JiGuangPushMessageService extends JPushMessageService {
    public static final String TAG = "JPush";
    /**
     * Static and overwritten on every opened notification with whatever readSFConfig returns, so
     * the last value stays readable after the callback ends.
     */
    public static String sfData;

    public JiGuangPushMessageService() {
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "onMessage");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        try {
            // The null check skips tracking when no analytics instance is returned; a
            // JSONException also skips tracking but not the rest of the method.
            SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
            JSONObject properties = new JSONObject();
            properties.put("msg_title", notificationMessage.notificationTitle);
            properties.put("msg_id", notificationMessage.msgId);
            if (sensorsDataAPI != null) {
                sensorsDataAPI.track("AppReceivedNotification", properties);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A parse failure or a null k17_data is logged and leaves the arrival unrecorded, but the
        // SDK's default handling below still runs.
        if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            try {
                PushBean pushBean = new Gson().fromJson(notificationMessage.notificationExtras, PushBean.class);
                PreferenceStore.getInstance().put("PUSH_ARRIVED", pushBean.k17_data.pushTaskId);
                EventBus.getDefault().post(new PushArrivedEvent(pushBean.k17_data.pushTaskId));
            } catch (Exception e) {
                Logger.e(e, TAG);
            }
        }

        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG, notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // When SF config is found, SFUtils tracks and handles the open, and the method returns
        // before the MainActivity routing and before super.
        sfData = SFUtils.readSFConfig(notificationMessage.notificationExtras);

        if (!TextUtils.isEmpty(sfData)) {
            SFUtils.trackAppOpenNotification(context, sfData, String.valueOf(notificationMessage.msgId), notificationMessage.notificationTitle, notificationMessage.notificationContent);
            SFUtils.handleSFConfig(context, sfData);
            return;
        }

        // Non-empty extras replace the SDK's default open handling with an explicit start of
        // MainActivity. If parsing fails, the activity still starts, possibly without the push
        // extra.
        if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            Intent intent = new Intent();
            //extra是JSON格式花
            try {
                PushBean pushBean = new Gson().fromJson(notificationMessage.notificationExtras, PushBean.class);
                intent.putExtra("push", pushBean);
                PreferenceStore.getInstance().put("PUSH_OPENED", pushBean.k17_data.pushTaskId);
                EventBus.getDefault().post(new PushOpenedEvent(pushBean.k17_data.pushTaskId));
                Logger.e(TAG, pushBean.k17_data.target);

            } catch (Exception e) {
                Logger.e(e, TAG);
            }

            ComponentName element = new ComponentName(context.getPackageName(),
                    "com.ixneren.reader.ui.activity.MainActivity");
            intent.setComponent(element);
            // A top activity gets SINGLE_TOP so the existing instance is reused. A base activity
            // gets CLEAR_TASK so the task restarts fresh. Otherwise NEW_TASK alone applies, which
            // is needed when starting an activity from a non-activity context.
            if (AppContext.isTopActivity(context, element.getClassName())) {
                Logger.e(TAG, "页面在顶层");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                if (AppContext.isBaseActivity(context, element.getClassName())) {
                    // 页面在非顶层
                    Logger.e(TAG, "非顶层");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logger.e(TAG, "没运行");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            context.startActivity(intent);
        } else {
            // Empty extras fall back to the SDK's own open behaviour.
            super.onNotifyMessageOpened(context, notificationMessage);
        }
        Log.e(TAG, notificationMessage.notificationExtras);
    }

    @Override
    public void onRegister(Context context, String s) {
        try {
            JSONObject properties = new JSONObject();
            // The registration id is stored as jgAndroidId in the analytics profile before the
            // SDK's default handling runs.
            properties.put("jgAndroidId", s);
            SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
            if (sensorsDataAPI != null) {
                sensorsDataAPI.profileSet(properties);
            }

        } catch (JSONException e) {
            Logger.e(e, TAG);
        }
        super.onRegister(context, s);
    }
}
