/*
 * Carries one int type, given to the constructor.
 */
package com.ixneren.reader.support;

/**
 * desc   :刷新传递消息
 */
public class RefreshAvatarEvent {

    // 0:登录后重新动态获取数据 1:重新动态获取数据
    public int type;

    public RefreshAvatarEvent(int type) {
        this.type = type;
    }
}
