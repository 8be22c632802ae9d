/*
 * Turns push broadcasts into notifications, but only while the push setting is on. A payload
 * broadcast is parsed as JSON into PushExtraData, shown with a custom layout, and given a click
 * target chosen from its action_data. A client-id broadcast tags the device with the
 * UrlManager.CNID tag. The static id counter ties each notification to its own pending intent.
 */
package com.ixneren.reader.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.readerapi.network.UrlManager;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public class MyIGeTuiPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Shared by every receiver instance and raised before each notification, so the first
     * notification uses 2, the next 3, and so on.
     */
    private static int id = 1;

    /**
     * Gson fills these fields from payload keys with the same names, and keys that are absent stay
     * null.
     */
    private static class PushExtraData {
        String title;
        String content;
        String action_data;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        SystemSettingSharedPreferencesUtils settingSp = new SystemSettingSharedPreferencesUtils(context);
        // When push is turned off, every action is dropped, including the client-id tagging.
        if (!settingSp.isPushOpen())
            return;

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据

                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decoded with the platform default charset, then trimmed before parsing.
                    String data = new String(payload);
                    PushExtraData pushExtra = null;
                    // Malformed JSON is only logged, so pushExtra stays null and no notification
                    // is posted.
                    try {
                        pushExtra = new Gson().fromJson(data.trim(), PushExtraData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (pushExtra != null) {
                        String ns = Context.NOTIFICATION_SERVICE;
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

                        Notification notification = new Notification();
                        notification.icon = R.drawable.logo;
                        notification.tickerText = pushExtra.title;
                        notification.when = System.currentTimeMillis();
                        // Assigned first, then FLAG_AUTO_CANCEL is ORed in below, so both flags
                        // apply.
                        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                        // 设置点击通知项之后通知自动消失
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_SOUND;//通知声音

                        // 自定义布局，所以采用RemoteViews

                        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification);
                        contentView.setImageViewResource(R.id.notification_icon, R.drawable.push);    //在Notification上显示LOGO
                        contentView.setTextViewText(R.id.notification_title, pushExtra.title);
                        contentView.setTextViewText(R.id.notification_name, pushExtra.content);

                        notification.contentView = contentView;

                        Intent notificationIntent;

                        String url = pushExtra.action_data == null ? "" : pushExtra.action_data.trim();
                        if (url.toLowerCase().startsWith("http://")
                                || url.toLowerCase().startsWith("https://")) {
                            notificationIntent = MsgWebViewActivity.Instance(context,"",url);
                        } else {
                            notificationIntent = BookIntroductionActivity.Instance(context, url, pushExtra.title);
                        }

                        id++;
                        // Using the counter as the request code keeps each PendingIntent distinct,
                        // so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
                        // notification's intent.
                        PendingIntent contentIntent = PendingIntent.getActivity(context,
                                id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);   //与点击通知栏跳转有关
                        notification.contentIntent = contentIntent;


                        // Uses the same value as the request code, so each push adds a new
                        // notification instead of replacing the previous one.
                        mNotificationManager.notify(id, notification);
                    }
                }

                break;
            case 10002:
                String regId = bundle.getString("clientid");
                // Only the presence of a client id is checked, and the tag set is always the
                // single UrlManager.CNID tag.
                if (regId != null) {
                    Tag cnId = new Tag();
                    cnId.setName(UrlManager.CNID);
                    PushManager.getInstance().setTag(context, new Tag[]{cnId});
                }
                break;
            default:
                break;
        }
    }

}
