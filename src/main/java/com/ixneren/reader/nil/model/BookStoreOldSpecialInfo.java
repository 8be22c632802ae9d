package com.ixneren.reader.nil.model;

public class BookStoreOldSpecialInfo {
    public String id;
    public String imageurl;
    public String link;
    public String linktype;
    public String name;
    public String pbookid;
    public String pbookname;
    public String pname;
    public String pmethod;
    public String ptype;
    public String title;
    public String tname;
    public String tmethod;
    public String ttype;
    public String tlink;

    public String getId() {
        return id;
    }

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

    public String getPbookid() {
        return pbookid;
    }

    public void setPbookid(String pbookid) {
        this.pbookid = pbookid;
    }

    public String getPbookname() {
        return pbookname;
    }

    public void setPbookname(String pbookname) {
        this.pbookname = pbookname;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTmethod() {
        return tmethod;
    }

    public void setTmethod(String tmethod) {
        this.tmethod = tmethod;
    }

    public String getTtype() {
        return ttype;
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
