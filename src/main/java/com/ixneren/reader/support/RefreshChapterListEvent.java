/*
 * Stores the chapter id as a String, not a number.
 */
package com.ixneren.reader.support;

/**
 * desc   : 刷新书籍章节列表
 */
public class RefreshChapterListEvent {
    public String chapterId;

    public RefreshChapterListEvent(String id) {
        this.chapterId = id;
    }

}
