/*
 * Public-field record of one chapter payment: book, chapter, amount and creation time.
 */
package com.ixneren.readerapi.beans;

public class BookPayRecord {
    public String bookId;
    public String chapterId;
    public String chapterName;
    public int amount;
    public long createDate;
}
