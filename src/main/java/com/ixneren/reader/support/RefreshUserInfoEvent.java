/*
 * Carries a flag and a param string; each constructor sets at most one, leaving the other at its
 * initializer.
 */
package com.ixneren.reader.support;

public class RefreshUserInfoEvent {

    public boolean needDoOtherSoming = true;//是否需要再执行数据库操作，false表示需要
    public String param = "";

    public RefreshUserInfoEvent() {
    }

    public RefreshUserInfoEvent(boolean needDoOtherSoming) {
        this.needDoOtherSoming = needDoOtherSoming;
    }

    public RefreshUserInfoEvent(String param) {
        this.param = param;
    }
}
