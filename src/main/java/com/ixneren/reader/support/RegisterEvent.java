/*
 * Carries an int type; the constructor accepts any int, including values outside the three
 * TYPE_GIFT constants.
 */
package com.ixneren.reader.support;

public class RegisterEvent {

    public int type;

    // 来自拆红包弹框页面
    public static final int TYPE_GIFT_DIALOG = 1;
    // 来自我的红包界面（首次领取红包）
    public static final int TYPE_GIFT_MYACCOUNT = 2;
    // 来自其他剩余登录登录
    public static final int TYPE_GIFT_OTHER = 3;

    public RegisterEvent(int type) {
        this.type = type;
    }
}
