// Replacement for com.aliyun.player.AliPlayer (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): a player of one source.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
