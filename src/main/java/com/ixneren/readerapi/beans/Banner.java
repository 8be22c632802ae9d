/*
 * Read-only holder for one banner: book id, cover path, numeric type and url, with getters and no
 * setters or constructor.
 */
package com.ixneren.readerapi.beans;

public class Banner {
    private String book_id;
    private String cover;
    private int type;
    private String url;

    public String getBook_id() {
        return book_id;
    }

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
