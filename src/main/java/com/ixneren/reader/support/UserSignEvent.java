/*
 * Empty class; its public constructor takes no arguments.
 */
package com.ixneren.reader.support;

/**
 * desc    :个人中心签到功能
 */
public class UserSignEvent {
    public UserSignEvent() {
    }
}
