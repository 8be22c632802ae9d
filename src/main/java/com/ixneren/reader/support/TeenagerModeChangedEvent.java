/*
 * Holds an isChangePwd flag, false unless the boolean constructor sets it.
 */
package com.ixneren.reader.support;

public class TeenagerModeChangedEvent {

    public boolean isChangePwd = false;

    public TeenagerModeChangedEvent(boolean isChangePwd) {
        this.isChangePwd = isChangePwd;
    }

    public TeenagerModeChangedEvent() {
    }
}
