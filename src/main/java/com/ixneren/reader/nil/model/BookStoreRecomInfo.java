/*
 * Holds one recommended book as strings: book id, author, book name, description, image URL, link,
 * link type and title. Each field is public with a setter. Author, link, link type and title have
 * no getter here, though BookStoreRandomInfo adds getters for author and title. Setters store
 * values as given, with no null or empty check.
 */
package com.ixneren.reader.nil.model;

public class BookStoreRecomInfo {
    public String bookid;
    public String author;
    public String bookName;
    public String describe;
    public String imageUrl;
    public String link;
    public String linktype;
    public String title;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
