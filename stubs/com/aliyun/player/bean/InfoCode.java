// Replacement for com.aliyun.player.bean.InfoCode (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): the kinds of player news.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition
}
