/*
 * Carries nothing; creating an instance needs no arguments.
 */
package com.ixneren.reader.support;

/**
 * desc   : 刷新本地书籍书架
 */
public class RefreshLocalBookshelfEvent {
    public RefreshLocalBookshelfEvent() {
    }
}
