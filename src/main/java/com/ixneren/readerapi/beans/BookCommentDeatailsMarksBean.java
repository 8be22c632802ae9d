/*
 * Poster display data: avatar, nickname in plain and URL-encoded form, uid and two level flags,
 * read through getters only.
 */
package com.ixneren.readerapi.beans;

public class BookCommentDeatailsMarksBean {

    private String avatar;
    private int is_sub_month;
    private String nick_name;
    private String nick_name_url_encode;
    private int uid;
    private int vip_level;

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
     * Returns uid under the name getUser_id, while BookCommentMarksBean exposes the same field as
     * getUid.
     */
    public int getUser_id() {
        return uid;
    }

    public int getVip_level() {
        return vip_level;
    }

}
