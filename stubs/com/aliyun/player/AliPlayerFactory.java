// Replacement for com.aliyun.player.AliPlayerFactory (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): makes players backed by MediaPlayer.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new MediaPlayerAliPlayer(context);
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new MediaPlayerAliPlayer(context);
    }
}
