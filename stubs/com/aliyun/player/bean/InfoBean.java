// Replacement for com.aliyun.player.bean.InfoBean (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): one piece of player news and its value (a position in ms).
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode mCode;
    private final long mExtraValue;

    public InfoBean(InfoCode code, long extraValue) {
        mCode = code;
        mExtraValue = extraValue;
    }

    public InfoCode getCode() {
        return mCode;
    }

    public long getExtraValue() {
        return mExtraValue;
    }
}
