/*
 * Holds one entry as strings: id, image URL, link and link type, name, linkname, and the pname,
 * pmethod and ptype values. Every field is public and has a setter; id and linkname have no getter
 * and are read from the fields directly. It shares most field names with BookStoreBannerInfo but
 * does not extend it, so a change to one is not carried to the other.
 */
package com.ixneren.reader.nil.model;

public class BookStoreChangeInfo {
    public String id;
    public String imageurl;
    public String link;
    public String linktype;
    public String name;
    public String linkname;
    public String pname;
    public String pmethod;
    public String ptype;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPmethod() {
        return pmethod;
    }

    public void setPmethod(String pmethod) {
        this.pmethod = pmethod;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
}
