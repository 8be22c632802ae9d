/*
 * Holds one book of a special list as strings: book id, author, name, des, image URL, status,
 * link, link type, title, and the plink, pname, pmethod, ptype and type values. Every field is
 * public and has a setter. Only author, bookname, imageurl and status have getters, so the rest
 * are read from the fields. BookStoreSpecialInfo extends this class, so each of its objects
 * carries these fields along with its own list of books.
 */
package com.ixneren.reader.nil.model;

public class BookStoreSpecialBookInfo {
    public String bookid;
    public String author;
    public String bookname;
    public String des;
    public String imageurl;
    public String status;
    public String link;
    public String linktype;
    public String title;
    public String plink;
    public String pname;
    public String pmethod;
    public String ptype;
    public String type;

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * status is a free string; no set of allowed values is enforced here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setPlink(String plink) {
        this.plink = plink;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPmethod(String pmethod) {
        this.pmethod = pmethod;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setType(String type) {
        this.type = type;
    }
}
