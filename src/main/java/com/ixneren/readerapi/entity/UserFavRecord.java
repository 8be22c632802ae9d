/*
 * Records one user's relation to one shelved book: which user and book, when it was added and last
 * read, how many chapters arrived since, the auto-pay flag, and the chapter and text where reading
 * stopped. ShelfBook exposes these fields through its own null-guarded methods.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class UserFavRecord implements Serializable {

    private static final long serialVersionUID = -2147785482572790605L;

    private String userId;
    private String bookId;
    private long lastReadTime; // 最后一次阅读时间
    private long createDate; // 添加时间
    private int unReadChapterCount; // 最后一次阅读时间到当前的更新章节数量
    private boolean isAutoPay; // 是否自动付费
    private String lastReadChapterId; // 最后一次阅读章节
    private String lastReadContent; // 最后一次阅读内容
    /**
     * Defaults to BookType_17K; the constructor then overwrites it with its argument, which may be
     * null.
     */
    private BookInfo.BookType bookType = BookInfo.BookType.BookType_17K;

    public UserFavRecord(BookInfo.BookType bookType) {
        this.bookType = bookType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }
    public String getStrLastReadTime(){
        // Zero-pads to 64 characters so string comparison agrees with numeric order for
        // non-negative times, e.g. 1234 becomes 60 zeros followed by "1234".
        return String.format("%064d", lastReadTime );
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setUnReadChapterCount(int unReadChapterCount) {
        this.unReadChapterCount = unReadChapterCount;
    }


    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getLastReadChapterId() {
        return lastReadChapterId;
    }

    public int getUnReadChapterCount() {
        return unReadChapterCount;
    }

    public void setLastReadContent(String lastReadContent) {
        this.lastReadContent = lastReadContent;
    }

    public String getLastReadContent(){
        // Callers never get null here; a missing text reads as "".
        return ( lastReadContent == null ) ? "" : lastReadContent;
    }

    public void setLastReadChapterId(String lastReadChapterId) {
        this.lastReadChapterId = lastReadChapterId;
    }

    public void setAutoPay(boolean isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public boolean isAutoPay() {
        return isAutoPay;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public BookInfo.BookType getBookType() {
        // A null stored type, possible through the constructor or setBookType(BookType), reads
        // back as BookType_17K.
        return (bookType == null) ? BookInfo.BookType.BookType_17K : bookType;
    }

    /**
     * Case-insensitive match on the constant names; unknown text keeps the current type and null
     * text throws NullPointerException.
     */
    public void setBookType(String strBookType) {
        if (strBookType.equalsIgnoreCase(BookInfo.BookType.BookType_17K.name())) {
            bookType = BookInfo.BookType.BookType_17K;
        } else if (strBookType.equalsIgnoreCase(BookInfo.BookType.BookType_Local.name())) {
            bookType = BookInfo.BookType.BookType_Local;
        }
    }

    public void setBookType(BookInfo.BookType bookType) {
        this.bookType = bookType;
    }
}
