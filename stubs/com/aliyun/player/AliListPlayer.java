// Replacement for com.aliyun.player.AliListPlayer (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): a player of a list of sources that preloads the next ones.
package com.aliyun.player;

public interface AliListPlayer extends AliPlayer {
    void setPreloadCount(int count);
}
