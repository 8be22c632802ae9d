/*
 * Extends BookStoreRecomInfo with bookStatus, pimage, authorid and chaptcount strings, each with a
 * getter and a setter.
 */
package com.ixneren.reader.nil.model;

public class BookStoreRandomInfo extends BookStoreRecomInfo {
    public String bookStatus;
    public String pimage;
    public String authorid;
    /**
     * chaptcount is a string, so a caller that needs a number parses it.
     */
    public String chaptcount;

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getPimage() {
        return pimage;
    }

    public void setPimage(String pimage) {
        this.pimage = pimage;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getChaptcount() {
        return chaptcount;
    }

    public void setChaptcount(String chaptcount) {
        this.chaptcount = chaptcount;
    }

    /**
     * The parent has setters for author and title but no getters, so these two getters expose the
     * inherited fields.
     */
    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }
}
