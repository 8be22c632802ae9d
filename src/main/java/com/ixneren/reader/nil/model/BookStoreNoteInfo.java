package com.ixneren.reader.nil.model;

public class BookStoreNoteInfo {
    public String id;
    public String link;
    public String linktype;
    public String name;
    public String ptype;
    public String pbookchannelId;
    public String pname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPbookchannelId() {
        return pbookchannelId;
    }

    public void setPbookchannelId(String pbookchannelId) {
        this.pbookchannelId = pbookchannelId;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
