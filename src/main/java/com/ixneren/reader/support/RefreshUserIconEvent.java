/*
 * Holds one isLogout flag; the no-argument constructor leaves it false, the same as the field
 * default.
 */
package com.ixneren.reader.support;

public class RefreshUserIconEvent {

    // 0:登录后重新动态获取头像  1:退出登录重新动态获取头像
    public boolean isLogout;

    public RefreshUserIconEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public RefreshUserIconEvent() {
        isLogout = false;
    }
}
