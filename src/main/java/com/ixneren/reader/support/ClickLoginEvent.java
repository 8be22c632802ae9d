/*
 * Carries the sender's class name, fixed at construction.
 */
package com.ixneren.reader.support;

//点击登录事件
public class ClickLoginEvent {

    public final String className;

    public ClickLoginEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
