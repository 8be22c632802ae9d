// Replacement for com.aliyun.player.nativeclass.TrackInfo (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): one audio, video or subtitle track.
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
