/*
 * Holds one footer entry as strings: id, image URL, link, link type, name and text. Each field is
 * public with a setter, and only text has a getter, so the others are read from the fields
 * directly.
 */
package com.ixneren.reader.nil.model;

public class BookStoreFooterInfo {
    public String id;
    public String imageurl;
    public String link;
    public String linktype;
    public String name;
    public String text;

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
