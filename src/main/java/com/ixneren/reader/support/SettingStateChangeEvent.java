/*
 * Carries an int status and a type string, set together by the constructor.
 */
package com.ixneren.reader.support;

/**
 * desc   : 阅读器设置状态改变事件
 */
public class SettingStateChangeEvent {
    public int status;
    public String type;

    public SettingStateChangeEvent(int status, String type) {
        this.status = status;
        this.type = type;
    }
}
