/*
 * Pairs a book id with a chapter id, both set once in the constructor.
 */
package com.ixneren.reader.support;

public class DownloadChapterSuccessEvent {

    public long bookId;
    public long chapterId;

    public DownloadChapterSuccessEvent(long bookId, long chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
