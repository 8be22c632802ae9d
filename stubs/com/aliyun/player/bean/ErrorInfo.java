// Replacement for com.aliyun.player.bean.ErrorInfo (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): one player error.
package com.aliyun.player.bean;

public class ErrorInfo {
    private ErrorCode mCode;
    private String mMsg;

    public ErrorInfo(ErrorCode code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public ErrorCode getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
