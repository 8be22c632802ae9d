/*
 * Lists lifecycle stages in declaration order, from ATTACH through DETACH.
 */
package com.ixneren.reader.base.rxlife;

public enum LifeEvent {

    ATTACH, CREATE, CREATE_VIEW,
    START, RESUME,
    PAUSE, STOP,
    DESTORY_VIEW, DESTORY, DETACH
}
