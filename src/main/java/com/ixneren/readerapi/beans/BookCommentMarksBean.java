/*
 * Poster display data held as the marks of a BookCommentBean: the same fields as
 * BookCommentDeatailsMarksBean plus book_name.
 */
package com.ixneren.readerapi.beans;

public class BookCommentMarksBean {

    private String avatar;
    private int is_sub_month;
    private String nick_name;
    private String nick_name_url_encode;
    private int uid;
    private int vip_level;
    private String book_name;

    public String getAvatar() {
        return avatar;
    }

    public int getIs_sub_month() {
        return is_sub_month;
    }

    public String getNick_name_url_encode() {
        return nick_name_url_encode;
    }

    public String getNick_name() {
        return nick_name;
    }

    /**
     * Exposed as getUid here; the details variant names the same field getUser_id.
     */
    public int getUid() {
        return uid;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getBook_name() {
        return book_name;
    }

}
