/*
 * Holds one note entry as strings: id, link, link type, name, ptype, pbookchannelId and pname.
 * Each field is public with a setter, but only name has a getter, so the others are read directly
 * from the fields. Setters store values unchecked, including null.
 */
package com.ixneren.reader.nil.model;

public class BookStoreNoteInfo {
    public String id;
    public String link;
    public String linktype;
    public String name;
    public String ptype;
    public String pbookchannelId;
    public String pname;

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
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

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setPbookchannelId(String pbookchannelId) {
        this.pbookchannelId = pbookchannelId;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
