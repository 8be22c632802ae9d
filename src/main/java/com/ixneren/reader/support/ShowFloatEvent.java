/*
 * No fields; the type is created with an empty constructor.
 */
package com.ixneren.reader.support;

/**
 * @Desc 按钮
 */
public class ShowFloatEvent {
    public ShowFloatEvent() {
    }
}
