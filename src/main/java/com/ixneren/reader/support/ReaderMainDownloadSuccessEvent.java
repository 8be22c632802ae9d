/*
 * Carries a book id and a chapter id as public long fields.
 */
package com.ixneren.reader.support;

public class ReaderMainDownloadSuccessEvent {
    public long bookId;
    public long chapterId;
    public ReaderMainDownloadSuccessEvent(long bookId, long chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
