/*
 * Holds one book's catalogue data (name, author, cover, chapter count, storage path) plus download
 * and update counters, tagged with a BookType that says whether it is a 17K book or a local one.
 * Identity rests on bookId alone, so two instances with the same id compare equal whatever their
 * type or other fields. ShelfBook wraps an instance and forwards most of its getters and setters
 * here.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class BookInfo implements Serializable {
    private static final long serialVersionUID = 2305949272590612497L;

    public enum BookType {
        BookType_17K, BookType_Local;

        @Override
        public String toString() {
            // With only two constants, either branch yields the receiver's own name, e.g.
            // BookType_Local prints "BookType_Local", the same text setBookType(String) parses
            // back.
            return this.equals(BookType_17K) ? BookType_17K.name() : BookType_Local.name();
        }
    }

    /**
     * Starts as an empty string rather than null because equals calls bookId.equals without a null
     * check.
     */
    private String bookId = "";
    private String bookName;
    private String authorId;
    private String authorPenname;
    private String coverImageUrl;
    private int chapterCount;
    private String bookPath;                    // 存放路径
    private String lastDownloadChapterId;       // 最近下载的章节
    private int udpateChapterCount;             // 新增的数量
    private int upateChapterCountByDate;        // 根据上次阅读日期新增的章节数量
    private long lastUpdateTime;                // 新章节更新日期
    /**
     * The initializer runs before any constructor body, so this default stays when the String
     * constructor gets text matching neither constant.
     */
    private BookType bookType = BookType.BookType_17K;

    public BookInfo(BookType bookType) {
        this.bookType = bookType;
    }

    /**
     * Unrecognised text keeps the BookType_17K default; null text throws NullPointerException from
     * equalsIgnoreCase.
     */
    public BookInfo(String strBookType) {
        setBookType(strBookType);
    }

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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorPenname() {
        return authorPenname;
    }

    public void setAuthorPenname(String authorPenname) {
        this.authorPenname = authorPenname;
    }

    public String getCoverImageUrl() {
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

    /**
     * Compares bookId only; for example two instances with id "42" are equal even if one is
     * BookType_17K and the other BookType_Local.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || (o instanceof BookInfo) == false) {
            return false;
        }

        BookInfo other = (BookInfo) o;
        return this.bookId.equals(other.bookId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals uses, so equal objects always produce the same hash.
        return bookId == null ? 0 : bookId.hashCode();
    }

	public void setUdpateChapterCount(int udpateChapterCount) {
		this.udpateChapterCount = udpateChapterCount;
	}

	public int getUdpateChapterCount() {
		return udpateChapterCount;
	}

	public String getBookPath() {
		return bookPath;
	}

	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}

	public String getLastDownloadChapterID() {
		return lastDownloadChapterId;
	}

	/**
	 * Stores the last downloaded chapter. ShelfBook reads it back through getLastDownloadChapterId.
	 */
	public void setLastDownloadChapterID(String lastDownloadChapterId) {
		this.lastDownloadChapterId = lastDownloadChapterId;
	}

	public void setBookType(BookType bookType) {
		this.bookType = bookType;
	}

	/**
	 * Matching ignores case, so "booktype_local" selects BookType_Local; any other text leaves the
	 * current type unchanged.
	 */
	public void setBookType(String strBookType) {
		if( strBookType.equalsIgnoreCase( BookType.BookType_17K.name() ) ){
			this.bookType = BookType.BookType_17K;
		}else if( strBookType.equalsIgnoreCase( BookType.BookType_Local.name() ) ){
			this.bookType = BookType.BookType_Local;
		}
	}

	public BookType getBookType() {
		return bookType;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
