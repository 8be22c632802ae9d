/*
 * Extends BookStoreBannerInfo with a title and the tname, tmethod, ttype and tlink strings, so one
 * object carries both the banner fields and these. Only title and tlink have getters; the rest are
 * read from the public fields.
 */
package com.ixneren.reader.nil.model;

public class BookStoreOldSpecialInfo extends BookStoreBannerInfo {
    public String title;
    public String tname;
    public String tmethod;
    public String ttype;
    public String tlink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setTmethod(String tmethod) {
        this.tmethod = tmethod;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public String getTlink() {
        return tlink;
    }

    public void setTlink(String tlink) {
        this.tlink = tlink;
    }
}
