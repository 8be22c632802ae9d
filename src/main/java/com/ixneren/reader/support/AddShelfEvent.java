/*
 * Carries no data; the class itself is the whole message.
 */
package com.ixneren.reader.support;

/**
 * 添加书籍至书架
 */
public class AddShelfEvent {
    public AddShelfEvent() {
    }
}
