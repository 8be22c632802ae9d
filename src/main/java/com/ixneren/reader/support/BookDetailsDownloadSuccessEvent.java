/*
 * Pairs a book id with a chapter id, both set once in the constructor.
 */
package com.ixneren.reader.support;

public class BookDetailsDownloadSuccessEvent {

    public long bookId;
    public long chapterId;

    public BookDetailsDownloadSuccessEvent(long bookId, long chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
