/*
 * Empty marker class; its constructor takes no arguments.
 */
package com.ixneren.reader.support;

/**
 * @desc :刷新尾页
 */
public class RefreshReadEndPageEvent {
    public RefreshReadEndPageEvent() {
    }
}
