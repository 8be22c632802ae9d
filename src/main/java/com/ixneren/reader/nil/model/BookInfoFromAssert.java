/*
 * Holds one book's details as plain strings: ids, title, author pen name, channel, status, cover
 * image URL, introduction, the counts, and the latest chapter's id, name and date. Each field is
 * public and has a setter. Only the pen name, book id, book name, cover URL and chapter count have
 * getters, so the others are read straight from the fields. No setter checks or converts its
 * value, so null or empty strings are kept as given.
 */
package com.ixneren.reader.nil.model;

public class BookInfoFromAssert {
    public String authorId;
    public String authorPenname;
    public String bookId;
    public String bookName;
    public String bookchannel;
    public String bookstatus;
    public String coverImageUrl;
    /**
     * The counts are strings, not numbers; a caller that needs arithmetic has to parse them and
     * handle null or non-numeric text itself.
     */
    public String flowerCount;
    public String introduction;
    /**
     * Kept as given, with no date format parsed or enforced here.
     */
    public String lastUpdateChapterDate;
    public String lastUpdateChapterId;
    public String lastUpdateChapterName;
    public String wordCount;
    public String chapterCount;


    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorPenname() {
        return authorPenname;
    }

    public void setAuthorPenname(String authorPenname) {
        this.authorPenname = authorPenname;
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


    public void setBookchannel(String bookchannel) {
        this.bookchannel = bookchannel;
    }


    public void setBookstatus(String bookstatus) {
        this.bookstatus = bookstatus;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }


    public void setFlowerCount(String flowerCount) {
        this.flowerCount = flowerCount;
    }


    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public void setLastUpdateChapterDate(String lastUpdateChapterDate) {
        this.lastUpdateChapterDate = lastUpdateChapterDate;
    }


    public void setLastUpdateChapterId(String lastUpdateChapterId) {
        this.lastUpdateChapterId = lastUpdateChapterId;
    }


    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }


    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public String getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }
}
