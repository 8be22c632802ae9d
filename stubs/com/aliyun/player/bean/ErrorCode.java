// Replacement for com.aliyun.player.bean.ErrorCode (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): the kinds of player error.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN, ERROR_LOADING_TIMEOUT, ERROR_SERVER_VOD_UNKNOWN, ERROR_DATASOURCE_EMPTY
}
