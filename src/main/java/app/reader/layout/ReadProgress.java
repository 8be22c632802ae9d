/*
 * A serializable record of where a reader is in a book: book and chapter identity, position within
 * the chapter as indices and offsets, totals, a percentage, timing values and three status flags.
 * It has no logic; every accessor reads or writes one field. The fields are also public, so
 * callers may use either the fields or the accessors.
 */
package app.reader.layout;

import java.io.Serializable;

/**
 * <p>
 * 文件说明：阅读进度对象
 *
 */

public class ReadProgress implements Serializable{

    /**
     * Fixed so that serialized records stay readable after compatible changes to the class;
     * changing it makes earlier records fail to deserialize.
     */
    public static final long serialVersionUID = 5222930732047557519L;

    /**
     * Identity and display fields for the book and chapter, all null until set.
     */
    public String bookId;
    public String bookName;
    public String chapterId;
    public String chapterTitle;
    public String coverUrl;
    public String contentUrl;
    /**
     * The time, duration and size values are longs that are only stored here. This class never
     * derives one from another, so duration is not checked against endTime minus startTime.
     */
    public long lastReadTime; // 上次阅读的时间
    public int wordCount;
    public int chapterCount;
    /**
     * Position fields default to 0, so a fresh record points at chapter index 0 and page index 0.
     */
    public int chapterIndex; // 上次阅读的章节
    public int pageIndex; // 上次阅读的章节页面
    public int startOffset;
    public int endOffset;
    public int pageCount;
    public int lineCount;
    /**
     * Kept as a double, separate from the counts; nothing here recalculates it when chapterIndex
     * or pageIndex changes.
     */
    public double progressPercent = 0;
    public long fileSize;
    public long duration;
    public long startTime;
    public long endTime;

    /**
     * All three flags default to false, so an unset record is unlocked, unsubscribed and not
     * bookmarked.
     */
    public boolean subscribed; // 是否已经订阅
    public boolean locked;
    public boolean bookmarked; // 是否书签


    public boolean isLocked() {
        return locked;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgressPercent(double progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The parameter name differs from the field, but the method only stores the value into
     * duration.
     */
    public void setDuration(long durTime) {
        this.duration = durTime;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /**
     * Getters return stored values with no defaults, so string fields come back null when never
     * set.
     */
    public String getContentUrl() {
        return contentUrl;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public long getFileSize() {
        return fileSize;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getLineCount() {
        return lineCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public String getBookName() {
        return bookName;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
