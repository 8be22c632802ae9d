/*
 * Database-backed shelf entry for a book, stored through ORMLite in table t_book_info and also
 * used as an IShelfItem and as a Serializable object. bookId is the primary key and the sole basis
 * of equals and hashCode, so two instances with the same id are equal whatever their other fields
 * hold. Name, author and cover are stored under field names that differ from their accessors, so
 * column-based queries must use bookName, authorPenname and coverImageUrl.
 */
package com.ixneren.readerapi.beans;

import com.ixneren.reader.util.HanZi2PinYinUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_book_info")
public class BookInfo implements Serializable, IShelfItem {

    private static final long serialVersionUID = 2305949272590612497L;

    /**
     * Starts as an empty string so a new instance has a non-null id for equals and hashCode until
     * setBookId replaces it.
     */
    @DatabaseField(id = true)
    private String bookId = "";

    @DatabaseField
    private String bookName;

    @DatabaseField
    private String authorPenname;

    @DatabaseField
    private String coverImageUrl;

    @DatabaseField
    private String authorId;

    @DatabaseField
    private int chapterCount; //书本章节数

    /**
     * Spelled udpate in the field and its accessors, and ORMLite uses that field name as the
     * column name.
     */
    @DatabaseField
    private int udpateChapterCount;

    @DatabaseField
    private String lastDownloadChapterId;

    @DatabaseField
    private long lastUpdateTime;

    @DatabaseField
    private String introduction; //书本简介

    @DatabaseField
    private int progressState; //在书架上的提示类型

    /**
     * Spelled upate in the field and accessors; the column name follows the field name.
     */
    @DatabaseField
    private int upateChapterCountByDate;

    @DatabaseField
    private String shareUrl;

    @DatabaseField
    private String lastUpdateChapterName;

    public int getUpateChapterCountByDate() {
        return upateChapterCountByDate;
    }

    public void setUpateChapterCountByDate(int upateChapterCountByDate) {
        this.upateChapterCountByDate = upateChapterCountByDate;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public String getName() {
        return bookName;
    }

    public void setName(String name) {
        bookName = name;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorPenname;
    }

    public void setAuthorName(String authorName) {
        authorPenname = authorName;
    }

    @Override
    public String getCover() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof BookInfo)) {
            return false;
        }
        // The instanceof test admits subclasses, so a subclass instance with the same id is equal
        // to this one.
        return bookId.equals(((BookInfo) obj).bookId);
    }

    @Override
    public int hashCode() {
        // Hashes only bookId, matching equals, with 0 for a null id, so equal books land in the
        // same hash bucket.
        return bookId == null ? 0 : bookId.hashCode();
    }

    public void setUdpateChapterCount(int udpateChapterCount) {
        this.udpateChapterCount = udpateChapterCount;
    }

    public int getUdpateChapterCount() {
        return udpateChapterCount;
    }

    public String getLastDownloadChapterId() {
        return lastDownloadChapterId;
    }

    public void setLastDownloadChapterId(String lastDownloadChapterId) {
        this.lastDownloadChapterId = lastDownloadChapterId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String getDesc() {
        // These IShelfItem methods return fixed values: an empty description, no cover resource id
        // and a date of 0, which is below AddShelftem's near-maximum date.
        return "";
    }

    @Override
    public int getCoverResourceId() {
        return 0;
    }

    @Override
    public long getDate() {
        return 0;
    }

    @Override
    public String getPinYinHeadChar() {
        // Computed from the current name on each call rather than stored in a column.
        return HanZi2PinYinUtil.getPinYinHeadChar(getName());
    }

    @Override
    public BookType getBookType() {
        // Every BookInfo reports this type, unlike AddShelftem's Type_newBook.
        return BookType.Type_IxneRen;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getProgressState() {
        return progressState;
    }

    public void setProgressState(int progressState) {
        this.progressState = progressState;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLastUpdateChapterName() {
        return lastUpdateChapterName;
    }

    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }
}
