package com.ixneren.reader.ui.activity.audiodetail;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, which the player's controls in the notification shade
 * (PlayerService) need.
 */
public class NotificationAccess {
    public static boolean check(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
