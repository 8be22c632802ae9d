// Replacement for com.aliyun.player.nativeclass.PlayerConfig (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): the player's buffer settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxBufferDuration = 50000;
}
